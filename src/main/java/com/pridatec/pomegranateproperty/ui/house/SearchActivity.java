/*
 * Search screen. It loads hot tags from the server into flowViewGroup as clickable chips and also
 * takes typed queries from the search field. getData starts the request with tag 1, and
 * httpResponse turns each returned TagsBean name into a TextView through addTextView. A typed
 * search and a tapped chip both save the text with SharePrefeshUtils.addSearchHistory and then
 * open SearchResultsActivity through click. The cancel button finishes the activity.
 */
package com.pridatec.pomegranateproperty.ui.house;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.FlowGroupView;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.TagsBean;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.utils.SharePrefeshUtils;

import io.reactivex.Observable;

import java.util.List;

public class SearchActivity extends BaseActivity implements HttpRxListener{
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.flow_view_group)
    FlowGroupView flowViewGroup;

    /**
     * Pixel sizes for 6 dp and 10 dp are computed once in initView and reused as the margin and
     * padding of every tag chip.
     */
    private int pxIndp6;
    private int pxIndp10;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_search);

        pxIndp6 = Utils.dp2Px(this, 6);
        pxIndp10 = Utils.dp2Px(this, 10);
    }

    @Override
    public void setListener() {
        // Returning true consumes every editor action, not only search, but the search itself runs
        // only for IME_ACTION_SEARCH.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return true;
            }
        });
    }

    @Override
    public void setOthers() {
        getData();
    }

    private void getData() {
        showLoading();
        Observable<BaseModel<List<TagsBean>>> observable = RtRxOkHttp.getApiService().getHotData();
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked() {
        finish();
    }

    private void search() {
        String content = Utils.getText(etSearch);
        // Empty input only shows a toast and records nothing. Otherwise the text is saved to
        // history before the results screen opens.
        if (TextUtils.isEmpty(content)) {
            toastMsg("请输入搜索内容");
        } else {
            SharePrefeshUtils.addSearchHistory(this, content);
            click(content);
        }
    }

    // 给流式布局添加TextView
    private void addTextView(String text) {
        TextView child = new TextView(this);

        // MarginLayoutParams give each chip 6 dp of margin on every side. The padding adds 10 dp
        // on the left and right and 6 dp on the top and bottom around the text.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pxIndp6, pxIndp6, pxIndp6, pxIndp6);
        child.setLayoutParams(lp);
        child.setPadding(pxIndp10, pxIndp6, pxIndp10, pxIndp6);

        child.setBackgroundResource(R.drawable.bg_round_gray_f7f8f9_3);
        child.setText(text);
        child.setTextSize(12);
        child.setGravity(Gravity.CENTER);
        child.setTextColor(getResources().getColor(R.color.gray_808080));
        initEvents(child);
        flowViewGroup.addView(child);
    }

    private void initEvents(TextView tv) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePrefeshUtils.addSearchHistory(SearchActivity.this, tv.getText().toString());
                // The chip's own text is passed on, so tapping a tag runs the same search as
                // typing it.
                click(Utils.getText(tv));
            }
        });
    }

    public void click(String content){
        Intent intent = new Intent(this, SearchResultsActivity.class);
        // The query travels under the extra key "content", and the receiving screen must read it
        // with that same key.
        intent.putExtra("content", content);
        startActivity(intent);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<List<TagsBean>> listBaseModel = (BaseModel<List<TagsBean>>) info;
                    // Only a response with code 200 adds chips. Each name is appended after the
                    // chips already in the group.
                    if (listBaseModel.code == 200) {
                        for (TagsBean bean : listBaseModel.data) {
                            addTextView(bean.getName());
                        }
                    }
                    break;
            }
        }
    }
}

/*
 * Loads the members of one group order for a house and shows each member's avatar and name. The
 * house id and order id from the intent are sent in one request when the screen starts and again
 * on every pull-to-refresh. Its tag-1 reply replaces the whole list, so there is no paging. The
 * title is chosen from the type extra, and failed replies show the server's message.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.SpellListBean;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * The members of one group: extras "id" (house), "type" (house type, "1" a purchase, else a
 * move-in) and "order_id".
 */
public class MineSpellFriendActivity extends BaseActivity implements HttpRxListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    TextView titleName;

    /**
     * Rows are the users of the returned group; convert binds the avatar through
     * App.setCircleImage and sets the name.
     */
    private BaseQuickAdapter<SpellListBean.ListBean.UserBean, BaseViewHolder> mAdapter;
    private String id;
    private String type;
    private String orderId;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_recyclerview);
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        titleName = findViewById(R.id.title_name);
        // Read once here; getData sends id as loupan_id and orderId as order_id on every request.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("order_id");
        mAdapter = new BaseQuickAdapter<SpellListBean.ListBean.UserBean, BaseViewHolder>(R.layout.item_list_mine_spell_friend, null) {
            @Override
            protected void convert(BaseViewHolder helper, SpellListBean.ListBean.UserBean item) {
                App.setCircleImage(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_name, item.getName());
            }
        };
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.colorTheme);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the full list, because the reply replaces the rows rather than
                // adding to them.
                getData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setOthers() {
        // Any type other than "1", null included, gives 入住.
        titleName.setText("1".equals(type) ? "拼单" : "入住");
        showLoading();
        getData();
    }

    private void getData() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("loupan_id", id);
        builder.add("order_id", orderId);
        Observable<BaseModel<SpellListBean.ListBean>> observable = RtRxOkHttp.getApiService().getSpellFriendData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Runs for every reply, so both the loading dialog and the refresh spinner stop.
        dismissLoading();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<SpellListBean.ListBean> listBeanBaseModel = (BaseModel<SpellListBean.ListBean>) info;
                    if (listBeanBaseModel.code == 200) {
                        // setNewData replaces all rows with the group's users.
                        mAdapter.setNewData(listBeanBaseModel.data.getUser());
                    }
                    break;
            }
        } else {
            // Every failure, whatever its tag, is read as a BaseModel and its info text is shown.
            toastMsg(((BaseModel) info).info);
        }
    }
}

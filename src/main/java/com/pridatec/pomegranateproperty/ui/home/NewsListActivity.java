/*
 * Shows the server's news list with a single unpaged request. The first display and every
 * pull-to-refresh call getListData, and the tag-1 reply in httpResponse replaces the whole list.
 * The adapter is an inline BaseQuickAdapter that binds only each item's name. A tapped row passes
 * its web_url and name to WebViewActivity as the url and title extras that screen reads.
 */
package com.pridatec.pomegranateproperty.ui.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.HomeBean;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.WebViewActivity;

import io.reactivex.Observable;

import java.util.List;

/**
 * 资讯 list: the server's news, pull to refresh. A row opens its web_url in WebViewActivity.
 */
public class NewsListActivity extends BaseActivity implements HttpRxListener {

    private TextView titleName;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Anonymous adapter over HomeBean.NewsBean; it holds no data until the first successful reply.
     */
    private BaseQuickAdapter<HomeBean.NewsBean, BaseViewHolder> mAdapter;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_recyclerview);
        titleName = findView(R.id.title_name);
        recyclerView = findView(R.id.recycler_view);
        swipeRefresh = findView(R.id.swipe_refresh);

        // Starts empty. convert runs for each visible row and sets only the name, so the other
        // NewsBean fields are not shown in the list.
        mAdapter = new BaseQuickAdapter<HomeBean.NewsBean, BaseViewHolder>(R.layout.item_list_news, null) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.NewsBean item) {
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
        // Refresh asks for the full list again; there is no page number, so each reply is the
        // whole set.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getListData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the bean matches the row as it
                // is shown now.
                HomeBean.NewsBean bean = mAdapter.getData().get(position);
                startActivity(new Intent(NewsListActivity.this, WebViewActivity.class)
                        .putExtra("url", bean.getWeb_url())
                        .putExtra("title", bean.getName()));
            }
        });
    }

    @Override
    public void setOthers() {
        titleName.setText("资讯");
        showLoading();
        getListData();
    }

    private void getListData() {
        // The request carries no form body and takes no parameters.
        Observable<BaseModel<List<HomeBean.NewsBean>>> observable = RtRxOkHttp.getApiService().getNewsListData();
        // Tag 1 is the only tag this screen sends, and httpResponse handles only that one.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    // tag 1: news list
    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The dialog and the spinner close on every reply. A failed or non-200 reply leaves the
        // old list in place.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<List<HomeBean.NewsBean>> listBaseModel = (BaseModel<List<HomeBean.NewsBean>>) info;
                    if (listBaseModel.code == 200) {
                        // setNewData replaces rather than appends, so repeated refreshes do not
                        // duplicate rows.
                        mAdapter.setNewData(listBaseModel.data);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

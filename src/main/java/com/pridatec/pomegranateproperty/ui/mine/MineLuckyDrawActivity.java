/*
 * Lists the user's lucky draws page by page and opens a draw's web page on request. The list
 * follows the same pattern as the others: refresh resets page to 0, getListData bumps it and posts
 * page and size under tag 1, and the reply replaces or appends according to page. A row's child
 * click posts that row's draw id under tag 2. A 200 reply opens WebViewActivity with the title 抽奖
 * and the returned web_url, and a failure toasts the server's info. Here the rows come wrapped in
 * LuckyDrawListBean and are read through getList.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.MineLuckyDrawAdapter;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.LuckyDrawDetailsBean;
import com.pridatec.pomegranateproperty.bean.LuckyDrawListBean;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.WebViewActivity;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 我的抽奖: the user's draws, 20 a page. tag 1: list, tag 2: a draw's page.
 */
public class MineLuckyDrawActivity extends BaseActivity implements HttpRxListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    TextView titleName;

    /**
     * Holds only the rows; the LuckyDrawListBean wrapper is unpacked in httpResponse.
     */
    private MineLuckyDrawAdapter mAdapter;
    /**
     * Number of the last list request. The tag-2 details request leaves it alone.
     */
    private int page;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_recyclerview);
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        titleName = findViewById(R.id.title_name);
        mAdapter = new MineLuckyDrawAdapter(R.layout.item_list_mine_lucky_draw, null);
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
                onRefreshData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The id sent is the nested draw's id, reached through getDraw.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                getLuckyDrawData(mAdapter.getData().get(position).getDraw().getId());
            }
        });
    }

    @Override
    public void setOthers() {
        titleName.setText("我的抽奖");
        showLoading();
        // The dialog shown just before this stays up until httpResponse dismisses it.
        onRefreshData();
    }

    private void onRefreshData() {
        // Reset to 0 so that the increment in getListData makes the first request page 1.
        page = 0;
        getListData();
    }

    private void getListData() {
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", page + "");
        builder.add("size", "20");
        Observable<BaseModel<LuckyDrawListBean>> observable = RtRxOkHttp.getApiService().getMineLuckyDrawData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * Opens the loading dialog again; httpResponse closes it for both tags.
     */
    private void getLuckyDrawData(String draw_id) {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("draw_id", draw_id);
        Observable<BaseModel<LuckyDrawDetailsBean>> observable = RtRxOkHttp.getApiService().getLuckyDrawData(builder.build());
        // Tag 2 keeps this reply out of the list branch, so on success page and the load-more
        // footer are not touched.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<LuckyDrawListBean> listBaseModel = (BaseModel<LuckyDrawListBean>) info;
                    if (listBaseModel.code == 200) {
                        if (page == 1) {
                            // getList unwraps the rows; page 1 replaces the list and later pages
                            // append.
                            mAdapter.setNewData(listBaseModel.data.getList());
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mAdapter.addData(listBaseModel.data.getList());
                        }
                        // Example: 20 rows keep load-more on, while 5 rows end it.
                        if (listBaseModel.data.getList().size() < 20) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                    break;
                case 2:
                    BaseModel<LuckyDrawDetailsBean> detailsBaseModel = (BaseModel<LuckyDrawDetailsBean>) info;
                    if (detailsBaseModel.code == 200) {
                        startActivity(new Intent(this, WebViewActivity.class)
                                .putExtra("title", "抽奖")
                                .putExtra("url", detailsBaseModel.data.getWeb_url()));
                    }
                    break;
            }
        } else {
            switch (tag) {
                case 1:
                    // The page did not come: the next load-more asks for the same page again.
                    page--;
                    mAdapter.loadMoreFail();
                    break;
                case 2:
                    // On failure info is read as a raw BaseModel, since only its info text is
                    // shown.
                    toastMsg(((BaseModel) info).info);
                    break;
            }
        }
    }
}

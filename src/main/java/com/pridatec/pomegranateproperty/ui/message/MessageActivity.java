/*
 * Message center screen that shows a paged list of MessageBean items with pull-to-refresh and
 * load-more. onRefreshData resets page to 0, and getListData increments it before each request for
 * 20 items, so the first load, a refresh and load-more all go through getListData. httpResponse
 * replaces the list when page is 1 and appends otherwise. It then tells the adapter whether more
 * pages exist.
 */
package com.pridatec.pomegranateproperty.ui.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.MessageAdapter;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.MessageBean;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.FormBody;

public class MessageActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private MessageAdapter mAdapter;
    /**
     * Holds the page number of the last request. It is 1 for the first request because getListData
     * increments it before use.
     */
    private int page;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_message);

        mAdapter = new MessageAdapter(R.layout.item_list_message, null);
    }

    @Override
    public void setListener() {
        swipeRefresh.setColorSchemeResources(R.color.colorTheme);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
        // Each load-more request from the adapter fetches the page after the last one requested.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setOthers() {
        titleName.setText("消息中心");
        showLoading();
        onRefreshData();
    }

    private void onRefreshData() {
        page = 0;
        getListData();
    }

    private void getListData() {
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        // Example: a refresh moves page from 0 to 1, so the request asks for page 1 with size 20,
        // and the next load-more asks for page 2.
        builder.add("page", page + "");
        builder.add("size", "20");
        Observable<BaseModel<List<MessageBean>>> observable = RtRxOkHttp.getApiService().getMessageListData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // The refresh spinner stops on every response, success or failure. The null check covers a
        // response that arrives after the views were unbound.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<List<MessageBean>> listBaseModel = (BaseModel<List<MessageBean>>) info;
                    if (listBaseModel.code == 200) {
                        // A page value of 1 means this answer follows a refresh, so the list is
                        // replaced instead of extended, and load-more is turned off when the rows
                        // do not fill a page.
                        if (page == 1) {
                            mAdapter.setNewData(listBaseModel.data);
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mAdapter.addData(listBaseModel.data);
                        }
                        // Fewer than 20 rows, the requested size, means there is no further page,
                        // so load-more ends. A full page of 20 leaves load-more enabled.
                        if (listBaseModel.data.size() < 20) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                    break;
            }
        } else {
            // The page did not come: the next load-more asks for the same page again.
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Loads the paged list of cut orders and, when a row's child view is clicked, asks the server for
 * a cut order on that row's house and opens its details. A pull-to-refresh and the first load
 * reset page to 0 and call getListData, which bumps page and sends it with a size of 20; the
 * load-more callback calls getListData again. Both requests answer in httpResponse through
 * RtRxOkHttp, told apart by tag 1 (list) and tag 2 (cut order). page is the only state shared
 * across calls, and it decides whether a list reply replaces the rows or adds to them.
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
import com.pridatec.pomegranateproperty.adapter.MinePartakeCutAdapter;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.CutListBean;
import com.pridatec.pomegranateproperty.bean.CutOrderBean;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.cut.CutDetailsActivity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.FormBody;

/**
 * 我参与的砍价: friends' orders the user cut, 20 a page. tag 1: list, tag 2: the user's own cut order.
 */
public class MinePartakeCutActivity extends BaseActivity implements HttpRxListener {

    /**
     * Bound in initView from activity_recyclerview; setListener and setOthers use these views and
     * mAdapter, so they need initView to have run first.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    TextView titleName;

    private MinePartakeCutAdapter mAdapter;
    /**
     * The last page number asked for, counting from 1; it is 0 only between a reset and the
     * request that follows. httpResponse compares it with 1 to choose between replacing and
     * appending.
     */
    private int page;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_recyclerview);
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        titleName = findViewById(R.id.title_name);
        // Starts with no data; rows arrive with the first tag-1 reply.
        mAdapter = new MinePartakeCutAdapter(R.layout.item_list_mine_partake_cut, null);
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
        // Fires when the list reaches its end while load-more is on; each call fetches the page
        // after the current one.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, and the row's getLoupan().getId()
                // is the id the cut-order request sends.
                submitCut(mAdapter.getData().get(position).getLoupan().getId());
            }
        });
    }

    @Override
    public void setOthers() {
        titleName.setText("我参与的砍价");
        // The loading dialog is closed in httpResponse on success and failure alike.
        showLoading();
        onRefreshData();
    }

    private void onRefreshData() {
        // Set to 0 so that getListData's increment asks for page 1, which httpResponse treats as a
        // fresh list.
        page = 0;
        getListData();
    }

    private void getListData() {
        // Incremented before sending, so page already names the page in flight when its reply
        // arrives; after two pages it is 2, and a load-more sends 3.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", page + "");
        builder.add("size", "20");
        Observable<BaseModel<List<CutListBean>>> observable = RtRxOkHttp.getApiService().getMinePartakeCutData(builder.build());
        // Tag 1 marks the reply as a list page in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void submitCut(String id) {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        Observable<BaseModel<CutOrderBean>> observable = RtRxOkHttp.getApiService().submitCutCreateData(builder.build());
        // Tag 2 marks the reply as the cut order in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Runs for every reply, so the loading dialog and the refresh spinner stop whichever
        // request answered.
        dismissLoading();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<List<CutListBean>> listBaseModel = (BaseModel<List<CutListBean>>) info;
                    // On a successful call with any other code, the adapter is left as it is.
                    if (listBaseModel.code == 200) {
                        // Page 1 replaces the rows, so a refresh drops the pages loaded before it.
                        // disableLoadMoreIfNotFullPage keeps load-more from firing when the first
                        // page does not fill the screen.
                        if (page == 1) {
                            mAdapter.setNewData(listBaseModel.data);
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mAdapter.addData(listBaseModel.data);
                        }
                        // A short page, for example 7 rows against the size of 20, ends loading so
                        // no further page is asked for. Exactly 20 rows leaves load-more on, even
                        // if the next page turns out to be empty.
                        if (listBaseModel.data.size() < 20) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                    break;
                case 2:
                    BaseModel<CutOrderBean> cutOrderBeanBaseModel = (BaseModel<CutOrderBean>) info;
                    if (cutOrderBeanBaseModel.code == 200) {
                        // The order id from the reply goes to the details screen as the orderId
                        // extra.
                        startActivity(new Intent(this, CutDetailsActivity.class)
                                .putExtra("orderId", cutOrderBeanBaseModel.data.getOrder_id()));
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
                    BaseModel<CutOrderBean> cutOrderBeanBaseModel = (BaseModel<CutOrderBean>) info;
                    // 505: the user's open order for this house, opened like a new one.
                    if (cutOrderBeanBaseModel.code == 505) {
                        startActivity(new Intent(this, CutDetailsActivity.class)
                                .putExtra("orderId", cutOrderBeanBaseModel.data.getOrder_id()));
                    } else {
                        // Any other refusal shows the server's message.
                        toastMsg(cutOrderBeanBaseModel.info);
                    }
                    break;
            }
        }
    }
}

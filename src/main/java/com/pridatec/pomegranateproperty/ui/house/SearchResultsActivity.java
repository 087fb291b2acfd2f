/*
 * Runs a paged search for the text passed in the extra "content", which is also shown as the
 * title. Refresh and the first display reset page to 0 before calling getListData, and load-more
 * calls getListData directly. Each request bumps page first, the tag-1 reply replaces or appends
 * according to page, and a failed page steps page back. Once the user is logged in, the cut button
 * posts the house id under tag 2, and a 200 or 505 reply opens CutDetailsActivity with the
 * returned order id.
 */
package com.pridatec.pomegranateproperty.ui.house;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.HouseAdapter;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.CutOrderBean;
import com.pridatec.pomegranateproperty.bean.HouseListBean;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.cut.CutDetailsActivity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.FormBody;

/**
 * The houses that match the extra "content", 20 a page, with pull to refresh and load more. A row
 * opens its details; its cut button starts (or reopens) a cut order.
 */
public class SearchResultsActivity extends BaseActivity implements HttpRxListener {

    private TextView titleName;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Starts with no data; only the tag-1 branch of httpResponse fills it.
     */
    private HouseAdapter mAdapter;
    /**
     * Number of the last page requested. 1 means the reply replaces the list.
     */
    private int page;
    /**
     * Read once in initView and reused for the title and for every page of the query.
     */
    private String content;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_recyclerview);
        titleName = findView(R.id.title_name);
        recyclerView = findView(R.id.recycler_view);
        swipeRefresh = findView(R.id.swipe_refresh);

        // Has to be read here, before setOthers shows it and getListData posts it.
        content = getIntent().getStringExtra("content");
        mAdapter = new HouseAdapter(R.layout.item_list_house, null);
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
        // Reaching the end of the list asks for the next page, leaving page as it stands before
        // the bump.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(SearchResultsActivity.this, HouseDetailsActivity.class).putExtra("id", mAdapter.getData().get(position).getId()));
            }
        });
        // A child click in a row is the cut button. Without a login, checkLogin returns false and
        // nothing is sent.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (checkLogin(SearchResultsActivity.this)) {
                    submitCut(mAdapter.getData().get(position).getId());
                }
            }
        });
    }

    @Override
    public void setOthers() {
        titleName.setText(content);
        // The loading dialog stays up until httpResponse dismisses it.
        showLoading();
        onRefreshData();
    }

    private void onRefreshData() {
        // Reset to 0, not 1: getListData increments before posting, so a refresh asks for page 1
        // and its reply replaces the list.
        page = 0;
        getListData();
    }

    /**
     * Trace: a refresh gives page 1, and two load-mores give 2 and 3. If page 3 fails,
     * httpResponse drops page to 2 and the retry posts 3 again.
     */
    private void getListData() {
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("content", content);
        builder.add("page", page + "");
        // This 20 and the 20 in httpResponse must stay equal, or a full page would be taken for
        // the last one.
        builder.add("size", "20");
        Observable<BaseModel<List<HouseListBean>>> observable = RtRxOkHttp.getApiService().getSearchData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void submitCut(String id) {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        Observable<BaseModel<CutOrderBean>> observable = RtRxOkHttp.getApiService().submitCutCreateData(builder.build());
        // Tag 2 routes the reply to the cut-order branch and leaves the list's page untouched.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    // tag 1: search results, tag 2: cut order request
    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Both close on any reply, success or failure.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<List<HouseListBean>> listBaseModel = (BaseModel<List<HouseListBean>>) info;
                    if (listBaseModel.code == 200) {
                        if (page == 1) {
                            mAdapter.setNewData(listBaseModel.data);
                            // When page 1 does not fill the screen, load-more is turned off so it
                            // does not fire straight away.
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mAdapter.addData(listBaseModel.data);
                        }
                        // A page shorter than 20 is the last one.
                        if (listBaseModel.data.size() < 20) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                    break;
                case 2:
                    BaseModel<CutOrderBean> cutOrderBeanBaseModel = (BaseModel<CutOrderBean>) info;
                    // Other codes on a successful call do nothing here.
                    if (cutOrderBeanBaseModel.code == 200) {
                        startActivity(new Intent(this, CutDetailsActivity.class).putExtra("orderId", cutOrderBeanBaseModel.data.getOrder_id()));
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (tag) {
                case 1:
                    // The page did not come: the next load-more asks for the same page again.
                    page--;
                    // loadMoreFail puts the footer into its failed state, and load-more can be
                    // asked for again from there.
                    mAdapter.loadMoreFail();
                    break;
                case 2:
                    // On failure info is still cast and read as the server's model, so its code
                    // and data decide what happens.
                    BaseModel<CutOrderBean> cutOrderBeanBaseModel = (BaseModel<CutOrderBean>) info;
                    // 505: this house already has the user's order, which opens as on success.
                    if (cutOrderBeanBaseModel.code == 505) {
                        startActivity(new Intent(this, CutDetailsActivity.class).putExtra("orderId", cutOrderBeanBaseModel.data.getOrder_id()));
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

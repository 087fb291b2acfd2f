/*
 * Lists the bargain houses of the app's current city in a pull-to-refresh, load-more list, and
 * lets a logged-in user start a cut order from a row's child button. Refresh and the first display
 * reset page to 0 and then call getListData, which bumps page and posts city, page and size.
 * Load-more calls getListData directly, so page holds the number of the page last asked for. Both
 * requests go through RtRxOkHttp with a tag, and httpResponse uses that tag to tell a list reply
 * from a cut-order reply. A cut reply with code 200 or 505 opens CutDetailsActivity with the
 * returned order id.
 */
package com.pridatec.pomegranateproperty.ui.cut;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.HouseCutAdapter;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.base.BaseFragment;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.CutOrderBean;
import com.pridatec.pomegranateproperty.bean.HouseListBean;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.house.HouseDetailsActivity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.FormBody;

/**
 * 砍价 tab: the bargain houses of the app's city, 20 a page. tag 1: list, tag 2: cut order.
 */
public class CutFragment extends BaseFragment implements HttpRxListener {

    /**
     * Looked up from layoutView in initView; setListener and httpResponse read them, so initView
     * has to run first.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;

    private HouseCutAdapter mAdapter;
    /**
     * Number of the last list request. It is 0 only between a reset and the bump in getListData,
     * so a reply sees 1 for the first page.
     */
    private int page;

    @Override
    public void initView() {
        // layoutView is the fragment's root, inflated without a parent; the lookups below search
        // inside it.
        layoutView = View.inflate(getActivity(), R.layout.fragment_cut, null);
        recyclerView = layoutView.findViewById(R.id.recycler_view);
        swipeRefresh = layoutView.findViewById(R.id.swipe_refresh);
        ((TextView) layoutView.findViewById(R.id.title_name)).setText("砍价");
        // Built with no data; rows come only from setNewData and addData in httpResponse.
        mAdapter = new HouseCutAdapter(R.layout.item_list_house_cut, null);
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
        // Fires when the list is scrolled to its end and asks for page+1 without resetting page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), HouseDetailsActivity.class)
                        .putExtra("id", mAdapter.getData().get(position).getId()));
            }
        });
        // The row's child button. Cut orders need a login, so when checkLogin fails nothing is
        // sent.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (checkLogin(getActivity())) {
                    submitCut(mAdapter.getData().get(position).getId());
                }
            }
        });
    }

    @Override
    public void setOthers() {
        // The loading dialog shown here is closed by dismissLoading at the top of httpResponse,
        // whatever the outcome.
        showLoading();
        onRefreshData();
    }

    private void onRefreshData() {
        page = 0;
        getListData();
    }

    private void getListData() {
        page++;
        String cityId = App.getInstance().getCityId();
        FormBody.Builder builder = new FormBody.Builder();
        // A null city id is sent as an empty string rather than left out of the form.
        builder.add("city_id", cityId == null ? "" : cityId);
        builder.add("page", page + "");
        // This 20 must match the 20 that httpResponse uses to detect the last page.
        builder.add("size", "20");
        Observable<BaseModel<List<HouseListBean>>> observable = RtRxOkHttp.getApiService().getCutHouseListData(builder.build());
        // Tag 1 comes back to httpResponse with the reply and picks the list branch.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void submitCut(String id) {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        Observable<BaseModel<CutOrderBean>> observable = RtRxOkHttp.getApiService().submitCutCreateData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Every reply closes the loading dialog and the refresh spinner, so neither stays up after
        // a success, an error code or a failure.
        dismissLoading();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<List<HouseListBean>> listBaseModel = (BaseModel<List<HouseListBean>>) info;
                    // Other codes from a successful call change neither the rows nor the load-more
                    // footer.
                    if (listBaseModel.code == 200) {
                        // Page 1 replaces the list and later pages append.
                        // disableLoadMoreIfNotFullPage turns load-more off when the first page
                        // does not fill the screen, so it does not fire straight away.
                        if (page == 1) {
                            mAdapter.setNewData(listBaseModel.data);
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mAdapter.addData(listBaseModel.data);
                        }
                        // Example: a full page of 20 rows keeps load-more on, while 7 rows marks
                        // the end and no further page is asked for.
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
                        startActivity(new Intent(getActivity(), CutDetailsActivity.class)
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
                    // On failure info is still cast and read as the server's model, so its code
                    // and data decide the outcome.
                    BaseModel<CutOrderBean> cutOrderBeanBaseModel = (BaseModel<CutOrderBean>) info;
                    // 505: the user's open order for this house, opened like a new one.
                    if (cutOrderBeanBaseModel.code == 505) {
                        startActivity(new Intent(getActivity(), CutDetailsActivity.class)
                                .putExtra("orderId", cutOrderBeanBaseModel.data.getOrder_id()));
                    } else {
                        toastMsg(cutOrderBeanBaseModel.info);
                    }
                    break;
            }
        }
    }
}

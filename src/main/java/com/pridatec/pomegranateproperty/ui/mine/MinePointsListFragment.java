/*
 * Shows the user's points history as a paged list of 20 rows, with pull-to-refresh and load-more,
 * and exposes submitSign for a daily sign-in. Refresh and load-more both go through getListData,
 * which increments page and posts it. List replies (tag 1) and sign-in replies (tag 2) come back
 * to httpResponse. A list reply fills or extends the adapter and passes the balance, sign flag and
 * rule text up to the host MinePointsActivity. A successful sign-in shows a dialog and reloads
 * from page 1.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.MinePointsAdapter;
import com.pridatec.pomegranateproperty.base.BaseFragment;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.IntegralBean;
import com.pridatec.pomegranateproperty.bean.SignBean;
import com.pridatec.pomegranateproperty.dialog.SignDialog;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;

import io.reactivex.Observable;

import okhttp3.FormBody;

/**
 * 积分列表
 */
public class MinePointsListFragment extends BaseFragment implements HttpRxListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private MinePointsAdapter mAdapter;
    /**
     * Number of the last page requested. It is 0 only between a refresh reset and the next
     * request, so in httpResponse a value of 1 marks the first page.
     */
    private int page;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_recyclerview, null);

        // The adapter starts with no data, and setListener needs it to exist already.
        mAdapter = new MinePointsAdapter(R.layout.item_list_mine_points,null);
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
        // Passing recyclerView lets the adapter watch scrolling and call getListData when the end
        // of the list is reached.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setOthers() {
        showLoading();
        onRefreshData();
    }

    /**
     * Setting page to 0 makes getListData ask for page 1, and httpResponse replaces the list for
     * page 1 instead of appending to it.
     */
    private void onRefreshData(){
        page =0;
        getListData();
    }

    private void getListData() {
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", page + "");
        builder.add("size", "20");

        Observable<BaseModel<IntegralBean>> observable =
                RtRxOkHttp.getApiService().getIntegralData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    public void submitSign() {
        Observable<BaseModel<SignBean>> observable =
                RtRxOkHttp.getApiService().submitSign();
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }



    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        dismissLoading();
        // The unbinder sets this field to null, so a reply that arrives after the view is gone
        // skips this step.
        if (swipeRefresh != null){
            swipeRefresh.setRefreshing(false);
        }
        if (!isSuccess) {
            // A page that did not come is asked for again at the next load-more.
            if (tag == 1) {
                page--;
                mAdapter.loadMoreFail();
            }
            return;
        }
        BaseModel<IntegralBean> integralBeanBaseModel;
        BaseModel<SignBean> signBeanBaseModel;
        switch (tag) {
            case 1:
                integralBeanBaseModel = (BaseModel<IntegralBean>) info;
                if (integralBeanBaseModel.code == 200) {
                    ((MinePointsActivity)getActivity()).setData(integralBeanBaseModel.data.getUser().getIntegral()
                            ,integralBeanBaseModel.data.getUser().getIs_sign());
                    ((MinePointsActivity)getActivity()).setRule(integralBeanBaseModel.data.getRule());
                    // Example: a refresh sends page 1, so its rows replace the old list; a later
                    // load-more sends page 2, and its rows are appended.
                    if (page == 1){
                        mAdapter.setNewData(integralBeanBaseModel.data.getList());
                        mAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        mAdapter.addData(integralBeanBaseModel.data.getList());
                    }
                    // Fewer rows than the 20 requested means this is the last page. For example,
                    // 13 rows ends load-more, while exactly 20 leaves it on for the next page.
                    if (integralBeanBaseModel.data.getList().size()<20){
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
                break;
            case 2:
                signBeanBaseModel = (BaseModel<SignBean>) info;
                if (signBeanBaseModel.code == 200) {
                    showSignDialog(signBeanBaseModel.data.getIntegral());
                    // Reloading from page 1 fetches the new balance and sign flag and passes them
                    // to the host.
                    onRefreshData();
                }
                break;
        }
    }

    private void showSignDialog(String integral){
        SignDialog signDialog = new SignDialog(getActivity(), "积分+"+integral,
                "每日签到增加"+integral+"积分", true);
        signDialog.show();
    }
}

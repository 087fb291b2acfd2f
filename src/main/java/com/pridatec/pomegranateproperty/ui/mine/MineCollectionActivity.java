/*
 * Shows a paged list of collected houses and lets the user remove several at once or start a
 * bargain on one. Each server call goes through RtRxOkHttp with a tag: 1 loads a page, 2 removes
 * the selected items, 3 creates a bargain. Every reply comes back to httpResponse, which switches
 * on that tag. The page counter is shared: onRefreshData resets it, getListData raises it before
 * each request, and httpResponse uses it to decide whether to replace or append data. The "管理"
 * button toggles a select mode that shows checkboxes and the bottom bar.
 */
package com.pridatec.pomegranateproperty.ui.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.pridatec.pomegranateproperty.ui.house.HouseDetailsActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 我的收藏
 */
public class MineCollectionActivity extends BaseActivity implements HttpRxListener{

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.rl_collection)
    RelativeLayout rlCollection;
    /**
     * Number of the last page requested. It is 1 after a refresh and rises by one on each
     * load-more.
     */
    private int page;
    /**
     * True while select mode is on. The tv_right click flips it.
     */
    private boolean isSelect;
    /**
     * Mirrors the select-all checkbox. checkAllSelect keeps it in step with the items, and
     * changeCheck flips it.
     */
    private boolean isAllSelect;
    private HouseAdapter mAdapter;
    /**
     * Items sent in the last removal request, so a successful reply can drop exactly these from
     * the list.
     */
    private List<HouseListBean> cancelList = new ArrayList<>();

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_mine_collection);
        // The adapter starts with no data; the first page reply fills it through setNewData.
        mAdapter = new HouseAdapter(R.layout.item_list_house, null);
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
        // Called when the list scrolls to its end. It fetches the next page, because getListData
        // raises page first.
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
                startActivity(new Intent(MineCollectionActivity.this, HouseDetailsActivity.class)
                        .putExtra("id", mAdapter.getData().get(position).getId()));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cb_check:
                        // The item's own checkbox has already toggled on click; its new state is
                        // copied into the item.
                        CheckBox checkBox = (CheckBox) view;
                        mAdapter.getData().get(position).setSelect(checkBox.isChecked());
                        mAdapter.notifyDataSetChanged();
                        //判断是否全选中
                        checkAllSelect();
                        break;
                    case R.id.tv_cut:
                        // The bargain request is sent only when checkLogin returns true.
                        if (checkLogin(MineCollectionActivity.this)) {
                            submitCut(mAdapter.getData().get(position).getId());
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void setOthers() {
        titleName.setText("我的收藏");
        tvRight.setText("管理");
        showLoading();
        // First load. Its reply dismisses the loading view shown just before.
        onRefreshData();
    }

    private void onRefreshData() {
        // Set to 0 so the increment in getListData makes it 1, which tells httpResponse to replace
        // the data instead of appending.
        page = 0;
        getListData();
    }

    private void getListData() {
        // Raised before sending: after a refresh, the first load-more asks for page 2.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", page + "");//第几页
        // The page size of 20 is the threshold httpResponse uses to tell that no more pages
        // remain.
        builder.add("size", "20");//条目数量
        Observable<BaseModel<List<HouseListBean>>> observable = RtRxOkHttp.getApiService().getCollectionListData(builder.build());
        // Tag 1 sends the reply to the list case in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    //点击我要砍价
    private void submitCut(String id) {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);//房源id
        Observable<BaseModel<CutOrderBean>> observable = RtRxOkHttp.getApiService().submitCutCreateData(builder.build());
        // Tag 3 routes the reply to the bargain case, which opens the bargain details.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.cb_check, R.id.tv_cancel_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Turning select mode off hides the bottom bar, and turning it on shows it. The
                // adapter is then redrawn to show or hide the item checkboxes.
                if (isSelect) {
                    mAdapter.setSelect(false);
                    rlCollection.setVisibility(View.GONE);
                } else {
                    mAdapter.setSelect(true);
                    rlCollection.setVisibility(View.VISIBLE);
                }
                isSelect = !isSelect;
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.cb_check:
                changeCheck();
                break;
            case R.id.tv_cancel_collection:
                cancelCollection();
                break;
        }
    }

    private void cancelCollection() {
        cancelList.clear();
        // Joins the ids of the selected items with commas. For example, ids 5 and 9 give "5,9,",
        // which is trimmed to "5,9" below.
        StringBuilder ids = new StringBuilder();
        for (HouseListBean dataBean : mAdapter.getData()) {
            if (dataBean.isSelect()) {
                ids.append(dataBean.getId()).append(",");
                cancelList.add(dataBean);
            }
        }
        // An empty builder means no item is selected, so no request is sent.
        if (TextUtils.isEmpty(ids)) {
            toastMsg("未选择");
        } else {
            showLoading();
            FormBody.Builder builder = new FormBody.Builder();
            // Drops the trailing comma. This is safe here because ids is known to be non-empty.
            builder.add("ids", ids.substring(0, ids.length() - 1));
            Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitCancelCollectionData(builder.build());
            RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
        }
    }

    private void checkAllSelect() {
        int selectNum = 0;
        for (HouseListBean dataBean : mAdapter.getData()) {
            if (dataBean.isSelect())
                selectNum++;
        }
        // Checked only when every item is selected. With 3 of 4 selected, 3 != 4 leaves it
        // unchecked; an empty list gives 0 == 0 and checks it.
        cbCheck.setChecked(selectNum == mAdapter.getData().size());
        isAllSelect = selectNum == mAdapter.getData().size();
    }

    private void changeCheck() {
        // Flips the flag and applies it to every item. It relies on checkAllSelect having kept
        // isAllSelect equal to what the checkbox showed.
        isAllSelect = !isAllSelect;
        for (HouseListBean dataBean : mAdapter.getData()) {
            dataBean.setSelect(isAllSelect);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Every reply, success or failure, ends the loading view and the pull-to-refresh spinner.
        dismissLoading();
        // Guarded because a reply may arrive after the views have been unbound and the field set
        // to null.
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<List<HouseListBean>> listBaseModel = (BaseModel) info;
                    if (listBaseModel.code == 200) {
                        // Page 1 comes from a refresh, so it replaces the list. Load-more is
                        // disabled when the rows do not fill the screen, and the manage button is
                        // shown only when there are items.
                        if (page == 1) {
                            mAdapter.setNewData(listBaseModel.data);
                            mAdapter.disableLoadMoreIfNotFullPage();
                            if (null != listBaseModel.data && listBaseModel.data.size() > 0) {
                                tvRight.setVisibility(View.VISIBLE);
                            } else {
                                tvRight.setVisibility(View.GONE);
                            }
                        } else if (null != listBaseModel.data) {
                            mAdapter.addData(listBaseModel.data);
                        }
                        // A reply shorter than the requested 20 rows, or no data at all, is the
                        // last page. For example, 13 rows end load-more, while 20 rows allow
                        // another request.
                        if (null == listBaseModel.data || listBaseModel.data.size() < 20) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    toastMsg(baseModel.info);
                    if (baseModel.code == 200) {
                        // cancelList holds the same objects taken from the adapter data, so they
                        // are removed locally without reloading.
                        mAdapter.getData().removeAll(cancelList);
                        mAdapter.notifyDataSetChanged();
                        // Once no items remain, there is nothing to manage, so the button and the
                        // bottom bar are hidden.
                        if (mAdapter.getData().size() == 0) {
                            tvRight.setVisibility(View.GONE);
                            rlCollection.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 3:
                    BaseModel<CutOrderBean> cutOrderBeanBaseModel = (BaseModel) info;
                    // On code 200 the reply carries an order id, which opens the bargain details
                    // screen.
                    if (cutOrderBeanBaseModel.code == 200)
                        startActivity(new Intent(this, CutDetailsActivity.class)
                                .putExtra("orderId", cutOrderBeanBaseModel.data.getOrder_id()));
                    break;
            }
        } else {
            switch (tag) {
                case 1:
                    // The page did not come: the next load-more asks for the same page again.
                    page--;
                    // Lets the adapter show its load-failed state for the last page request.
                    mAdapter.loadMoreFail();
                    break;
                case 3:
                    BaseModel<CutOrderBean> cutOrderBeanBaseModel = (BaseModel) info;
                    // A failed reply with code 505 still carries an order id and opens the same
                    // details screen.
                    if (cutOrderBeanBaseModel.code == 505)
                        startActivity(new Intent(this, CutDetailsActivity.class)
                                .putExtra("orderId", cutOrderBeanBaseModel.data.getOrder_id()));
                    break;
            }
        }
    }
}

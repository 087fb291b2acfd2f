/*
 * Lists houses for the current city in pages of 20 and lets the user change the city, rent or sale
 * type, county, sort order and tag. Each filter change restarts the list at page 1. Every request
 * goes through RtRxOkHttp with this fragment as the listener and a numeric tag, and httpResponse
 * dispatches on that tag. The page counter and the filter fields are shared state that getListData
 * reads when it builds a request. The first page of each successful load also refills the county
 * and tag lists behind the two screening menus. The city comes from App at setup, from a location
 * fix resolved over the network, or from a CityChangeEvent.
 */
package com.pridatec.pomegranateproperty.ui.project;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.HouseAdapter;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.base.BaseFragment;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.CityBean;
import com.pridatec.pomegranateproperty.bean.CutOrderBean;
import com.pridatec.pomegranateproperty.bean.ProjectBean;
import com.pridatec.pomegranateproperty.bean.TagsBean;
import com.pridatec.pomegranateproperty.event.CityChangeEvent;
import com.pridatec.pomegranateproperty.event.LocationEvent;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.pop.HouseScreeningPopWindow;
import com.pridatec.pomegranateproperty.pop.HouseSortingPopWindow;
import com.pridatec.pomegranateproperty.ui.CityChooseActivity;
import com.pridatec.pomegranateproperty.ui.cut.CutDetailsActivity;
import com.pridatec.pomegranateproperty.ui.house.HouseDetailsActivity;
import com.pridatec.pomegranateproperty.ui.house.SearchActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * Shows the house list for one city, filtered by county, sort order, tag and type ("1" is sale,
 * anything else is rent). Responses arrive in httpResponse: tag 1 is the list, tag 2 is a
 * claim and tag 3 is the city of a location fix.
 */
public class ProjectFragment extends BaseFragment implements HttpRxListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rb_rent)
    RadioButton rbRent;
    @BindView(R.id.rb_sale)
    RadioButton rbSale;
    @BindView(R.id.rb_area)
    RadioButton rbArea;
    @BindView(R.id.rb_sorting)
    RadioButton rbSorting;
    @BindView(R.id.rb_features)
    RadioButton rbFeatures;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * The menus are built lazily on first open and then reused; cityChange resets their selection
     * to item 0 when it clears the ids.
     */
    private HouseScreeningPopWindow areaScreeningPopWindow;
    private HouseScreeningPopWindow featuresScreeningPopWindow;//特色选择

    /**
     * Filled only by setScreeningData from first-page responses; positions in the area menu index
     * into this list.
     */
    private List<CityBean> countyList = new ArrayList<>();//区域
    private List<TagsBean> featuresList = new ArrayList<>();//特色
    private HouseSortingPopWindow sortingPopWindow;
    private HouseAdapter mAdapter;

    private String cityId;//城市id
    private String countyId = "";//区域id
    /**
     * Holds "1" to "3", set from the sorting menu position plus one.
     */
    private String sortingId = "1";//排序
    private String featuresId = "";//特色
    /**
     * Overwritten in initView by the caller's "type" argument.
     */
    private String type = "2";//出租 出售
    /**
     * The last page requested. It is 0 before any request, and getListData increments it before
     * sending, so the first request asks for page 1.
     */
    private int page;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_project, null);
        // Starts with no rows; rows arrive through setNewData or addData in httpResponse.
        mAdapter = new HouseAdapter(R.layout.item_list_house, null);
        // Registered here and unregistered in onDestroyView; both subscribers below run on the
        // main thread.
        EventBus.getDefault().register(this);//注册event
        // The caller's "type" argument replaces the "2" default before setOthers picks the title
        // from it.
        type = getArguments().getString("type");
    }

    @Override
    public void setListener() {
        swipeRefresh.setColorSchemeResources(R.color.colorTheme);
        // Pull-to-refresh reloads from page 1 with the current filters.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });

        // Load-more asks for page + 1 with the same filters, since page still holds the last page
        // requested.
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
                // The position indexes the adapter's current data, which holds every page loaded
                // so far.
                startActivity(new Intent(getActivity(), HouseDetailsActivity.class)
                        .putExtra("id", mAdapter.getData().get(position).getId()));
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A claim is sent only when checkLogin passes; otherwise the tap does nothing
                // here.
                if (checkLogin(getActivity())) {
                    submitCut(mAdapter.getData().get(position).getId());
                }
            }
        });
    }

    @Override
    public void setOthers() {
        if ("1".equals(type)) {
            titleName.setText("买房");
        } else {
            titleName.setText("租房");
        }

        // Copied even when empty; the check below decides whether a load starts now.
        cityId = App.getInstance().getCityId();
        tvCity.setText("定位中");

        // The list loads only when App already has both a city name and an id. Otherwise the label
        // keeps its locating text, and the first load waits for a location fix or a city change.
        if (!TextUtils.isEmpty(App.getInstance().getCityName()) && !TextUtils.isEmpty(App.getInstance().getCityId())) {
            tvCity.setText(App.getInstance().getCityName());
            showLoading();
            onRefreshData();
        }
    }


    /**
     * 当定位完成
     *
     * @param event 数据
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void location(LocationEvent event) {
        // Matched by dismissLoading at the start of httpResponse.
        showLoading();
        // The list waits for the city of this fix (tag 3).
        FormBody.Builder builder = new FormBody.Builder();
        // Concatenation with "" turns the coordinates into form strings.
        builder.add("lat", event.getLat() + "");
        builder.add("lng", event.getLng() + "");
        Observable<BaseModel<CityBean>> observable = RtRxOkHttp.getApiService().getCityData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    /**
     * 切换城市定位完成
     *
     * @param event 数据
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void cityChange(CityChangeEvent event) {
        showLoading();
        tvCity.setText(App.getInstance().getCityName());
        cityId = App.getInstance().getCityId();
        // The county and tag ids belong to the old city, so both are cleared; the sort order
        // carries over.
        countyId = "";
        if (areaScreeningPopWindow != null) {
            areaScreeningPopWindow.setSelItem(0);
        }
        featuresId = "";
        if (featuresScreeningPopWindow != null) {
            featuresScreeningPopWindow.setSelItem(0);
        }
        onRefreshData();
    }

    /**
     * 更新类型
     *
     * @param type 类型
     */
    public void changeType(String type) {
        // Clears the rows at once, so the other type's houses are not shown while the new list
        // loads.
        mAdapter.setNewData(null);
        this.type = type;
        if ("1".equals(type)) {
            titleName.setText("买房");
        } else {
            titleName.setText("租房");
        }
        showLoading();
        onRefreshData();
    }

    /**
     * 下拉刷新
     */
    private void onRefreshData() {
        // Resetting to 0 makes getListData request page 1, which httpResponse treats as a fresh
        // list that replaces the rows.
        page = 0;
        getListData();
    }

    /**
     * 获取数据
     */
    private void getListData() {
        // Incremented before sending; a failed tag-1 response decrements it again.
        page++;

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("city_id", cityId);
        builder.add("county_id", countyId);
        builder.add("sort", sortingId);
        builder.add("type", type);
        builder.add("tag_id", featuresId);
        builder.add("page", page + "");
        // Must match the 20 in httpResponse, where a shorter page marks the end of the list.
        builder.add("size", "20");
        //获取数据
        Observable<BaseModel<ProjectBean>> observable = RtRxOkHttp.getApiService().getProjectListData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * 提交领取
     *
     * @param id 房源id
     */
    private void submitCut(String id) {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        //领取
        Observable<BaseModel<CutOrderBean>> observable = RtRxOkHttp.getApiService().submitCutCreateData(builder.build());
        // Tag 2 routes the answer to the claim branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @OnClick({R.id.tv_city, R.id.rb_rent, R.id.rb_sale, R.id.iv_search, R.id.rb_area, R.id.rb_sorting, R.id.rb_features})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city://切换城市
                openActivity(getActivity(), CityChooseActivity.class);
                break;
            case R.id.rb_rent://切换租房 出售
                // Unlike changeType, the old rows stay visible until page 1 of the new type
                // arrives and replaces them.
                type = "2";
                titleName.setText("租房");
                showLoading();
                onRefreshData();
                break;
            case R.id.rb_sale://切换租房 出售
                type = "1";
                titleName.setText("买房");
                showLoading();
                onRefreshData();
                break;
            case R.id.iv_search://搜索
                openActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.rb_area://切换区域
                showAreaSelect();
                break;
            case R.id.rb_sorting://切换排序
                showSortingSelect();
                break;
            case R.id.rb_features://切换特色
                showFeaturesSelect();
                break;
        }
    }

    /**
     * 显示排序
     */
    private void showSortingSelect() {
        // Built once; the three labels are fixed, so the list is never refreshed.
        if (sortingPopWindow == null) {
            List<String> list = new ArrayList<>();
            list.add("综合排序");
            list.add("价格由高到低");
            list.add("价格由低到高");
            sortingPopWindow = new HouseSortingPopWindow(getActivity(), list, new HouseSortingPopWindow.SelectPopOnSelectListener() {
                @Override
                public void onSelect(int position) {
                    // Menu positions 0, 1 and 2 become sort values "1", "2" and "3".
                    sortingId = String.valueOf(position + 1);
                    showLoading();
                    onRefreshData();
                }
            }, getActivity().getWindow());
        }
        // All three menus drop down from rbArea.
        sortingPopWindow.showAsDropDown(rbArea);
    }

    /**
     * 选择区域
     */
    private void showAreaSelect() {
        if (areaScreeningPopWindow == null) {
            areaScreeningPopWindow = new HouseScreeningPopWindow(getActivity(), null, new HouseScreeningPopWindow.SelectPopOnSelectListener() {
                @Override
                public void onSelect(int position) {
                    // The position indexes countyList as it stood when the menu was built. The
                    // menu is rebuilt on every open, so the two stay aligned.
                    countyId = countyList.get(position).getId();
                    showLoading();
                    onRefreshData();
                }
            }, getActivity().getWindow());
        }

        // The names are rebuilt on each open because the first page of every load refills
        // countyList.
        List<String> list = new ArrayList<>();
        for (CityBean bean : countyList) {
            list.add(bean.getName());
        }
        areaScreeningPopWindow.setMenus(list);
        areaScreeningPopWindow.showAsDropDown(rbArea);
    }

    /**
     * 选择特色
     */
    private void showFeaturesSelect() {
        if (featuresScreeningPopWindow == null) {
            featuresScreeningPopWindow = new HouseScreeningPopWindow(getActivity(), null, new HouseScreeningPopWindow.SelectPopOnSelectListener() {
                @Override
                public void onSelect(int position) {
                    // Relies on the same alignment as the area menu: menus are rebuilt from
                    // featuresList on each open.
                    featuresId = featuresList.get(position).getId();
                    showLoading();
                    onRefreshData();
                }
            }, getActivity().getWindow());
        }
        List<String> list = new ArrayList<>();
        for (TagsBean bean : featuresList) {
            list.add(bean.getName());
        }
        featuresScreeningPopWindow.setMenus(list);
        featuresScreeningPopWindow.showAsDropDown(rbArea);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Every response, whether it succeeds or fails, stops the loading dialog and the refresh
        // spinner. swipeRefresh is nulled on unbind, so a late response checks it first.
        dismissLoading();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (isSuccess) {
            switch (tag) {
                case 1://获取数据
                    BaseModel<ProjectBean> projectBeanBaseModel = (BaseModel<ProjectBean>) info;
                    // A successful response whose code is not 200 changes neither the rows nor the
                    // load-more state.
                    if (projectBeanBaseModel.code == 200) {
                        // Page 1 only comes from onRefreshData, so this branch replaces the rows
                        // and refreshes the filter menus.
                        if (page == 1) {//第一页
                            mAdapter.setNewData(projectBeanBaseModel.data.getLoupan());
                            // Turns load-more off when the first page does not fill the screen.
                            mAdapter.disableLoadMoreIfNotFullPage();
                            setScreeningData(projectBeanBaseModel.data);
                        } else {//不是第一页添加数据
                            mAdapter.addData(projectBeanBaseModel.data.getLoupan());
                        }
                        // For example, a page of 20 rows calls loadMoreComplete, so the next
                        // scroll asks for the next page; a page of 7 calls loadMoreEnd and stops
                        // paging.
                        if (projectBeanBaseModel.data.getLoupan().size() < 20) {//到底了 不显示加载更多
                            mAdapter.loadMoreEnd();
                        } else {//表示有更多数据 显示加载更多
                            mAdapter.loadMoreComplete();
                        }
                    }
                    break;
                case 2://提交领取
                    BaseModel<CutOrderBean> cutOrderBeanBaseModel = (BaseModel<CutOrderBean>) info;
                    if (cutOrderBeanBaseModel.code == 200) {
                        startActivity(new Intent(getActivity(), CutDetailsActivity.class)
                                .putExtra("orderId", cutOrderBeanBaseModel.data.getOrder_id()));
                    }
                    break;
                case 3:
                    CityBean city = ((BaseModel<CityBean>) info).data;
                    // The resolved city becomes this fragment's city and is used for a fresh load
                    // from page 1.
                    cityId = city.getId();
                    tvCity.setText(city.getName());
                    showLoading();
                    onRefreshData();
                    break;
            }
        } else {
            switch (tag) {
                case 1:
                    // The page did not come: the next load-more asks for the same page again.
                    page--;
                    // Lets the adapter show its retry state for the failed page.
                    mAdapter.loadMoreFail();
                    break;
                case 2://提交领取
                    BaseModel<CutOrderBean> cutOrderBeanBaseModel = (BaseModel<CutOrderBean>) info;
                    // A failed claim with code 505 still carries an order id and opens that order.
                    // Other failure codes do nothing here.
                    if (cutOrderBeanBaseModel.code == 505) {
                        startActivity(new Intent(getActivity(), CutDetailsActivity.class)
                                .putExtra("orderId", cutOrderBeanBaseModel.data.getOrder_id()));
                    }
                    break;
            }
        }
    }

    /**
     * 设置筛选数据
     *
     * @param data 数据
     */
    private void setScreeningData(ProjectBean data) {
        // The lists are refilled in place, so the menu listeners, which read these fields, see the
        // new entries.
        countyList.clear();
        countyList.addAll(data.getCounty());

        featuresList.clear();
        featuresList.addAll(data.getTags());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView, so no events reach the fragment after its view is
        // gone.
        EventBus.getDefault().unregister(this);//解绑event
    }
}

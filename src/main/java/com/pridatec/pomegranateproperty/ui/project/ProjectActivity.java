/*
 * Shows a paged list of housing projects for the current city, which can be filtered by rent or
 * sale type, county, sort order and feature tag. The base-class hooks initView, setListener and
 * setOthers build the adapter, wire the listeners and start the first load when the app already
 * knows a city. Every filter change updates a field and calls onRefreshData, which resets page so
 * that getListData sends page 1 with all filters. Results return to httpResponse by tag: page 1
 * replaces the list and refills the county and tag lists behind the two screening popups, and
 * later pages append. Location fixes and city changes arrive over EventBus between initView and
 * onDestroy.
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
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.HouseAdapter;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.base.BaseActivity;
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
 * Implementing HttpRxListener lets every request made here report back to httpResponse with the
 * tag it was sent with.
 */
public class ProjectActivity extends BaseActivity implements HttpRxListener {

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
     * This is the last page requested, not the last page received: 0 before a load, then 1 for the
     * first request.
     */
    private int page;

    private HouseAdapter mAdapter;

    private HouseScreeningPopWindow areaScreeningPopWindow;
    private HouseScreeningPopWindow featuresScreeningPopWindow;
    private HouseSortingPopWindow sortingPopWindow;

    /**
     * Both lists are refilled from each page-1 response, and their order must match the popup
     * menus built from them, since a selection is looked up by index.
     */
    private List<CityBean> countyList = new ArrayList<>();
    private List<TagsBean> featuresList = new ArrayList<>();

    /**
     * These are sent with every list request. countyId and featuresId start empty and go back to
     * empty on a city change; sortingId "1" is the first sort entry and type "2" is the value the
     * rent button sets.
     */
    private String cityId;
    private String countyId = "";
    private String sortingId = "1";
    private String featuresId = "";
    private String type = "2";

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.fragment_project);
        // The adapter starts with no data; its listeners are attached in setListener.
        mAdapter = new HouseAdapter(R.layout.item_list_house, null);
        // Registration here is paired with the unregister in onDestroy, so events stop reaching a
        // destroyed screen.
        EventBus.getDefault().register(this);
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
        // Load-more calls getListData directly without resetting page, so it fetches the page
        // after the last one requested.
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
                // The position indexes the adapter's current data, which holds every page loaded
                // so far.
                startActivity(new Intent(ProjectActivity.this, HouseDetailsActivity.class).putExtra("id", mAdapter.getData().get(position).getId()));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A cut order is only submitted when checkLogin passes.
                if (checkLogin(ProjectActivity.this)) {
                    submitCut(mAdapter.getData().get(position).getId());
                }
            }
        });
    }

    @Override
    public void setOthers() {
        // cityId is copied even when empty; the list loads here only if both the city name and id
        // are known, and otherwise waits for a location or city-change event.
        cityId = App.getInstance().getCityId();
        tvCity.setText("定位中");
        if (!TextUtils.isEmpty(App.getInstance().getCityName()) && !TextUtils.isEmpty(App.getInstance().getCityId())) {
            tvCity.setText(App.getInstance().getCityName());
            showLoading();
            onRefreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void location(LocationEvent locationEvent) {
        showLoading();
        // The list waits for the city of this fix (tag 3).
        FormBody.Builder builder = new FormBody.Builder();
        // Appending to an empty string turns the numeric coordinates into form text.
        builder.add("lat", locationEvent.getLat() + "");
        builder.add("lng", locationEvent.getLng() + "");
        Observable<BaseModel<CityBean>> observable = RtRxOkHttp.getApiService().getCityData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void cityChange(CityChangeEvent cityChangeEvent) {
        showLoading();
        tvCity.setText(App.getInstance().getCityName());
        cityId = App.getInstance().getCityId();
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

    private void onRefreshData() {
        // Resetting to 0 lets getListData raise it to 1, and httpResponse treats page 1 as a fresh
        // list.
        page = 0;
        getListData();
    }

    private void getListData() {
        // The increment comes before the request, so after pages 1 and 2 a load-more sends page=3.
        page++;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("city_id", cityId);
        builder.add("county_id", countyId);
        builder.add("sort", sortingId);
        builder.add("type", type);
        builder.add("tag_id", featuresId);
        builder.add("page", page + "");
        // The size of 20 must match the fewer-than-20 check in httpResponse that ends load-more.
        builder.add("size", "20");
        Observable<BaseModel<ProjectBean>> observable = RtRxOkHttp.getApiService().getProjectListData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void submitCut(String id) {
        // The loading indicator shown here is dismissed in httpResponse whatever the outcome.
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        Observable<BaseModel<CutOrderBean>> observable = RtRxOkHttp.getApiService().submitCutCreateData(builder.build());
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @OnClick({R.id.tv_city, R.id.rb_rent, R.id.rb_sale, R.id.iv_search, R.id.rb_area, R.id.rb_sorting, R.id.rb_features})
    public void onViewClicked(View view) {
        // Every bound click lands here. The city and search entries open other screens, the rent
        // and sale buttons reload with a new type, and the other three open their popups.
        switch (view.getId()) {
            case R.id.tv_city:
                openActivity(this, CityChooseActivity.class);
                break;
            case R.id.rb_rent:
                type = "2";
                showLoading();
                onRefreshData();
                break;
            case R.id.rb_sale:
                type = "1";
                showLoading();
                onRefreshData();
                break;
            case R.id.iv_search:
                openActivity(this, SearchActivity.class);
                break;
            case R.id.rb_area:
                showAreaSelect();
                break;
            case R.id.rb_sorting:
                showSortingSelect();
                break;
            case R.id.rb_features:
                showFeaturesSelect();
                break;
            default:
                break;
        }
    }


    private void showSortingSelect() {
        if (sortingPopWindow == null) {
            List<String> list = new ArrayList<>();
            list.add("综合排序");
            list.add("价格由高到低");
            list.add("价格由低到高");
            sortingPopWindow = new HouseSortingPopWindow(this, list, new HouseSortingPopWindow.SelectPopOnSelectListener() {
                @Override
                public void onSelect(int item) {
                    // Menu indexes are zero-based and sort ids start at 1: item 0 gives "1" and
                    // item 2 gives "3".
                    sortingId = String.valueOf(item + 1);
                    showLoading();
                    onRefreshData();
                }
            }, getWindow());
        }
        // All three popups drop down from rbArea.
        sortingPopWindow.showAsDropDown(rbArea);
    }

    private void showAreaSelect() {
        if (areaScreeningPopWindow == null) {
            // The popup is created once with no menus; its entries are set just before each show.
            areaScreeningPopWindow = new HouseScreeningPopWindow(this, null, new HouseScreeningPopWindow.SelectPopOnSelectListener() {
                @Override
                public void onSelect(int item) {
                    // The menu was built from countyList when it was shown, so the index lines
                    // up as long as the list has not been refilled in between.
                    countyId = countyList.get(item).getId();
                    showLoading();
                    onRefreshData();
                }
            }, getWindow());
        }
        // Menu entries are rebuilt on every show, because countyList is refilled by each page-1
        // response.
        List<String> list = new ArrayList<>();
        for (CityBean temp : countyList) {
            list.add(temp.getName());
        }
        areaScreeningPopWindow.setMenus(list);
        areaScreeningPopWindow.showAsDropDown(rbArea);
    }


    private void showFeaturesSelect() {
        if (featuresScreeningPopWindow == null) {
            featuresScreeningPopWindow = new HouseScreeningPopWindow(this, null, new HouseScreeningPopWindow.SelectPopOnSelectListener() {
                @Override
                public void onSelect(int item) {
                    // This depends on the same index alignment as the county popup, but with
                    // featuresList and the tag menu.
                    featuresId = featuresList.get(item).getId();
                    showLoading();
                    onRefreshData();
                }
            }, getWindow());
        }
        List<String> list = new ArrayList<>();
        for (TagsBean temp : featuresList) {
            list.add(temp.getName());
        }
        featuresScreeningPopWindow.setMenus(list);
        featuresScreeningPopWindow.showAsDropDown(rbArea);
    }

    // tag 1: project list request, tag 2: cut order request, tag 3: city of a location fix
    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Every response hides the loading indicator and stops the refresh spinner, failures
        // included; swipeRefresh is checked because it can be null after unbinding.
        dismissLoading();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<ProjectBean> projectBeanBaseModel = (BaseModel<ProjectBean>) info;
                    if (projectBeanBaseModel.code == 200) {
                        // Page 1 comes from onRefreshData, so it replaces the list instead of
                        // appending.
                        if (page == 1) {
                            mAdapter.setNewData(projectBeanBaseModel.data.getLoupan());
                            // If the first page does not fill the screen, load-more is switched
                            // off so it does not fire at once.
                            mAdapter.disableLoadMoreIfNotFullPage();
                            setScreeningData(projectBeanBaseModel.data);
                        } else {
                            mAdapter.addData(projectBeanBaseModel.data.getLoupan());
                        }
                        // A short page marks the end: 13 items call loadMoreEnd, and exactly 20
                        // leave load-more open for the next page.
                        if (projectBeanBaseModel.data.getLoupan().size() < 20) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                    break;
                case 2:
                    BaseModel<CutOrderBean> cutOrderBeanBaseModel = (BaseModel<CutOrderBean>) info;
                    if (cutOrderBeanBaseModel.code == 200) {
                        startActivity(new Intent(this, CutDetailsActivity.class).putExtra("orderId", cutOrderBeanBaseModel.data.getOrder_id()));
                    }
                    break;
                case 3:
                    // The city found for the fix updates only this screen's cityId and label, and
                    // then the list is reloaded for it.
                    CityBean city = ((BaseModel<CityBean>) info).data;
                    cityId = city.getId();
                    tvCity.setText(city.getName());
                    showLoading();
                    onRefreshData();
                    break;
                default:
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
                    // A failed cut request with code 505 still carries an order id in data, and it
                    // opens that order's details like a success does.
                    if (cutOrderBeanBaseModel.code == 505) {
                        startActivity(new Intent(this, CutDetailsActivity.class).putExtra("orderId", cutOrderBeanBaseModel.data.getOrder_id()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setScreeningData(ProjectBean projectBean) {
        // The lists are cleared and refilled in place, so the popup callbacks, which read them by
        // index, see the new entries.
        countyList.clear();
        countyList.addAll(projectBean.getCounty());
        featuresList.clear();
        featuresList.addAll(projectBean.getTags());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * setOthers marks the saved city id in both adapters and requests the city list with tag 1. When
 * the list returns, it fills the lower grid, and setHistory turns the stored names into matching
 * city beans for the upper grid. Both grids lead to chooseCity, which writes the id and name into
 * App, records the name in HistoryCityUtils, posts an empty CityChangeEvent and finishes.
 * Listeners therefore read the new city from App, not from the event. Nothing is listed until the
 * request succeeds; on failure the loading view closes and both grids stay empty.
 */
package com.pridatec.pomegranateproperty.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.function.HistoryCityUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.HotCityAdapter;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.CityBean;
import com.pridatec.pomegranateproperty.event.CityChangeEvent;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市: the server's cities and the recent ones (HistoryCityUtils keeps their names). The
 * current city is marked. Choosing one stores it in App, adds it to the history, posts
 * CityChangeEvent and closes.
 */
public class CityChooseActivity extends BaseActivity implements HttpRxListener {

    private TextView titleName;
    private TextView tvHistory;
    private RecyclerView rvHistory;
    private RecyclerView recyclerView;

    /**
     * historyAdapter feeds the recent-city grid and mAdapter the full list. Both use the same row
     * layout and selection marking.
     */
    private HotCityAdapter historyAdapter;
    private HotCityAdapter mAdapter;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_city_choose);
        titleName = findView(R.id.title_name);
        tvHistory = findView(R.id.tv_history);
        rvHistory = findView(R.id.rv_history);
        recyclerView = findView(R.id.recycler_view);

        // Both adapters start empty and are filled only from the network response.
        historyAdapter = new HotCityAdapter(R.layout.item_list_hot_city, null);
        mAdapter = new HotCityAdapter(R.layout.item_list_hot_city, null);
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvHistory.setLayoutManager(new GridLayoutManager(this, 3));
        rvHistory.setAdapter(historyAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mAdapter);
        // Each click reads the bean from its own adapter's current data, so the position always
        // refers to the grid that was tapped.
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chooseCity(historyAdapter.getData().get(position));
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chooseCity(mAdapter.getData().get(position));
            }
        });
    }

    @Override
    public void setOthers() {
        titleName.setText("选择城市");
        // HotCityAdapter compares with equals, so no city yet is kept as "".
        String cityId = App.getInstance().getCityId() == null ? "" : App.getInstance().getCityId();
        historyAdapter.setSelectId(cityId);
        mAdapter.setSelectId(cityId);
        // httpResponse closes the loading view whatever the result.
        showLoading();
        Observable<BaseModel<List<CityBean>>> observable = RtRxOkHttp.getApiService().getCityListData();
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * The history holds names only, so its rows are the server's cities with those names, newest
     * first. A name the server no longer has is left out.
     */
    private void setHistory(List<CityBean> cityList) {
        List<CityBean> historyList = new ArrayList<>();
        // The outer loop keeps the history's order, while the inner break takes the first server
        // city with each name, so of two cities sharing a name the earlier one wins. For example,
        // history [B, A] with server list [A, B] gives the rows B, then A.
        for (String name : HistoryCityUtils.getSearchHistory(this)) {
            for (CityBean bean : cityList) {
                if (name.equals(bean.getName())) {
                    historyList.add(bean);
                    break;
                }
            }
        }
        historyAdapter.setNewData(historyList);
        // The heading and the grid hide together when no name matches, for example when the
        // history is empty.
        tvHistory.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
        rvHistory.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void chooseCity(CityBean bean) {
        // App is updated before the event is posted, so a subscriber reading App already sees the
        // new city. finish comes last.
        App.getInstance().setCityId(bean.getId());
        App.getInstance().setCityName(bean.getName());
        HistoryCityUtils.addSearchHistory(this, bean.getName());
        EventBus.getDefault().post(new CityChangeEvent());
        finish();
    }

    // tag 1: city list
    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Runs on failure as well, so the loading view never stays on screen.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    // This unchecked cast relies on tag 1 being used only for the getCityListData
                    // Observable built in setOthers.
                    BaseModel<List<CityBean>> listBaseModel = (BaseModel<List<CityBean>>) info;
                    if (listBaseModel.code == 200) {
                        mAdapter.setNewData(listBaseModel.data);
                        // The history is rebuilt from this same list, so its rows carry the
                        // server's current ids.
                        setHistory(listBaseModel.data);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

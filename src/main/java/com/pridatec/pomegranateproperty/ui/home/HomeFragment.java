/*
 * Drives the home screen: city label, auto-turning banner, up to two news lines and a house list
 * with pull-to-refresh. Data comes from EventBus events and from requests made through RtRxOkHttp,
 * whose results all return to httpResponse and are told apart by an integer tag. A location event
 * asks for the city (tag 1). On success the city id loads the home data (tag 2), and setData fills
 * the views and writes that city back to App. A child click in the list submits a cut order (tag
 * 3) and opens its details. The fragment registers with EventBus in initView and unregisters in
 * onDestroyView.
 */
package com.pridatec.pomegranateproperty.ui.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.BannerRoundAdapter;
import com.pridatec.pomegranateproperty.adapter.HouseAdapter;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.base.BaseFragment;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.CityBean;
import com.pridatec.pomegranateproperty.bean.CutOrderBean;
import com.pridatec.pomegranateproperty.bean.HomeBean;
import com.pridatec.pomegranateproperty.dialog.CustomServiceDialog;
import com.pridatec.pomegranateproperty.event.CityChangeEvent;
import com.pridatec.pomegranateproperty.event.LocationEvent;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.CityChooseActivity;
import com.pridatec.pomegranateproperty.ui.MainActivity;
import com.pridatec.pomegranateproperty.ui.cut.CutDetailsActivity;
import com.pridatec.pomegranateproperty.ui.house.HouseDetailsActivity;
import com.pridatec.pomegranateproperty.ui.house.SearchActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import okhttp3.FormBody;

public class HomeFragment extends BaseFragment implements HttpRxListener {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_news_1)
    TextView tvNews1;
    @BindView(R.id.tv_news_2)
    TextView tvNews2;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Created empty in initView; setData replaces its list, and both click listeners read items
     * from it by position.
     */
    private HouseAdapter mAdapter;

    /**
     * Set from the home data's getKefu on a 200 response; until then it stays null, and tapping
     * the customer-service icon does nothing.
     */
    private String customServiceUrl;


    @Override
    public void initView() {
        // The layout is inflated with no parent into the base class's layoutView. The adapter is
        // built here so that setListener can attach it to the list.
        layoutView = View.inflate(getActivity(),R.layout.fragment_home, null);
        mAdapter = new HouseAdapter(R.layout.item_list_house,null);
        // Paired with the unregister in onDestroyView; between the two, LocationEvent and
        // CityChangeEvent reach the subscriber methods below.
        EventBus.getDefault().register(this);

    }

    @Override
    public void setListener() {

        // The two drawables are the dot for an unselected page and the dot for the selected page.
        banner.setPageIndicator(new int[]{R.drawable.bg_banner_normal_white, R.drawable.bg_dot_select});
        //设置指示器的方向
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        //下拉刷新的颜色
        swipeRefresh.setColorSchemeResources(R.color.colorTheme); // 主题颜色
        //刷新监听事件
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads with the city id held in App, which setData keeps current. There is no
                // showLoading call because the swipe spinner already shows progress, and
                // httpResponse turns it off.
                getData(App.getInstance().getCityId());
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data directly, and the house id is
                // passed under the "id" extra.
                startActivity(new Intent(getActivity(), HouseDetailsActivity.class)
                        .putExtra("id",mAdapter.getData().get(position).getId()));
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A cut order is submitted only when checkLogin passes; otherwise the tap does
                // nothing here.
                if (checkLogin(getActivity())){
                    submitCut(mAdapter.getData().get(position).getId());
                }
            }
        });
    }

    @Override
    public void setOthers() {
        // The placeholder reads "locating" and stays until a city is known.
        tvCity.setText("定位中");


        // Both the city name and the city id must already be stored in App. Otherwise nothing
        // loads until a LocationEvent or a CityChangeEvent arrives.
        if (!TextUtils.isEmpty(App.getInstance().getCityName())&&!TextUtils.isEmpty(App.getInstance().getCityId())){
            tvCity.setText(App.getInstance().getCityName());
            showLoading();
            getData(App.getInstance().getCityId());

        }

    }

    /**
     * Delivered on the main thread so that showLoading and the later view updates run on the UI
     * thread; it starts the tag 1 then tag 2 chain.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void location(LocationEvent event){
        showLoading();
        getCityData(event.getLat(),event.getLng());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void cityChange(CityChangeEvent event){
        showLoading();
        tvCity.setText(App.getInstance().getCityName());
        getData(App.getInstance().getCityId());
    }

    private void getCityData(double lat,double lon){
        FormBody.Builder params = new FormBody.Builder();
        // Coordinates are sent as decimal strings, so latitude 31.2 becomes the form field
        // lat=31.2.
        params.add("lat",lat+"");
        params.add("lng",lon+"");

        Observable<BaseModel<CityBean>> observable = RtRxOkHttp.getApiService().getCityData(params.build());
        RtRxOkHttp.getInstance().createRtRx(observable,this,1);
    }


    /**
     * Tag 2 routes the response to the home-data branch of httpResponse.
     */
    private void getData(String city_id){
        FormBody.Builder params = new FormBody.Builder();
        // When the id is null or empty the city_id field is left out entirely, and the request
        // goes out without a city.
        if (!TextUtils.isEmpty(city_id)){
            params.add("city_id",city_id);
        }

        Observable<BaseModel<HomeBean>> observable = RtRxOkHttp.getApiService().getHomeData(params.build());
        RtRxOkHttp.getInstance().createRtRx(observable,this,2);
    }


    private void submitCut(String id){
        // The loading shown here is dismissed by httpResponse for tag 3 on success and on failure.
        showLoading();
        FormBody.Builder params = new FormBody.Builder();
        params.add("id",id);

        Observable<BaseModel<CutOrderBean>> observable = RtRxOkHttp.getApiService().submitCutCreateData(params.build());
        RtRxOkHttp.getInstance().createRtRx(observable,this,3);
    }

    /**
     * A single handler serves all eight ids, and the binder forwards every one of those clicks
     * here.
     */
    @OnClick({R.id.tv_city, R.id.tv_search, R.id.iv_custom_service, R.id.tv_news_1, R.id.tv_news_2, R.id.ll_news, R.id.rl_sale, R.id.rl_rent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:  //城市
                openActivity(getActivity(), CityChooseActivity.class);
                break;
            case R.id.tv_search:    //搜索
                openActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.iv_custom_service:  //客服
                if(customServiceUrl!=null){
                    CustomServiceDialog customServiceDialog = new CustomServiceDialog(getActivity(),customServiceUrl);
                    customServiceDialog.show();
                }
                break;
            case R.id.ll_news:
                openActivity(getActivity(), NewsListActivity.class);
                break;
            case R.id.tv_news_1:
                openActivity(getActivity(), NewsListActivity.class);
                break;
            case R.id.tv_news_2:
                openActivity(getActivity(), NewsListActivity.class);
                break;
            case R.id.rl_sale:
               ((MainActivity)getActivity()).setProjectType("1");
                break;
            case R.id.rl_rent:
                ((MainActivity)getActivity()).setProjectType("2");
                break;
        }
    }


    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // The refresh spinner is stopped for every tag and outcome. The null check covers a
        // response that arrives after the views were released.
        if (swipeRefresh!=null){
            swipeRefresh.setRefreshing(false);
        }
        if (isSuccess){
            switch (tag){
                // On success the loading indicator is left showing on purpose, so the same spinner
                // carries on through the getData request and is dismissed at tag 2. Example: a
                // LocationEvent leads to a tag 1 response with code 200 and city id X, which makes
                // a tag 2 request with city_id=X.
                case 1:
                    BaseModel<CityBean> cityBeanBaseModel = (BaseModel<CityBean>)info;
                    if (cityBeanBaseModel.code == 200){
                        getData(cityBeanBaseModel.data.getId());
                    }
                    break;
                case 2:
                    dismissLoading();
                    BaseModel<HomeBean> homeBeanBaseModel = (BaseModel<HomeBean>)info;
                    // Any other code leaves the current screen content and customServiceUrl
                    // unchanged.
                    if (homeBeanBaseModel.code == 200){
                        setData(homeBeanBaseModel.data);
                        customServiceUrl = homeBeanBaseModel.data.getKefu();
                    }
                    break;
                case 3:
                    dismissLoading();
                    BaseModel<CutOrderBean> cutOrderBeanBaseModel = (BaseModel<CutOrderBean>)info;
                    if (cutOrderBeanBaseModel.code == 200){

                        startActivity(new Intent(getActivity(), CutDetailsActivity.class)
                        .putExtra("orderId",cutOrderBeanBaseModel.data.getOrder_id())
                        );
                    }
                    break;
            }
        } else {
            // Every failure dismisses the loading indicator, but only tag 3 is inspected further.
            // A failed cut order with code 505 still opens the details screen, using the order id
            // in the reply.
            dismissLoading();
            switch (tag) {
                case 3:
                    BaseModel<CutOrderBean> cutOrderBeanBaseModel = (BaseModel<CutOrderBean>)info;
                    if (cutOrderBeanBaseModel.code == 505) {
                        startActivity(new Intent(getActivity(), CutDetailsActivity.class)
                                .putExtra("orderId",cutOrderBeanBaseModel.data.getOrder_id())
                        );
                    }
                    break;
            }
        }
    }

    private void setData(final HomeBean bean){
        // Nothing happens when the bean is null or the views have already been released.
        if (bean!=null&&llContent!=null){
            llContent.setVisibility(View.VISIBLE);

            //设置用户选择的城市
            tvCity.setText(bean.getCity().getName());
            App.getInstance().setCityId(bean.getCity().getId());
            App.getInstance().setCityName(bean.getCity().getName());


            //设置广告轮播
            banner.setPages(new CBViewHolderCreator<BannerRoundAdapter>() {
                @Override
                public BannerRoundAdapter createHolder() {
                    return new BannerRoundAdapter();
                }
            }, bean.getSlide());
            // The click handler reads slides from the bean of this load, so a position maps to the
            // slide list shown at that time.
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    startActivity(new Intent(getActivity(), HouseDetailsActivity.class)
                            .putExtra("id",bean.getSlide().get(position).getLoupan_id()));
                }
            });

            //news
            if (bean.getNews()!=null){
                // Each news line is shown only when that index exists. For example, one news item
                // shows tvNews1 and hides tvNews2, and a null list hides both.
                if (bean.getNews().size()>0){
                    tvNews1.setVisibility(View.VISIBLE);
                    tvNews1.setText("· "+bean.getNews().get(0).getName());
                    // The view tag keeps the item's web URL alongside the displayed title.
                    tvNews1.setTag(bean.getNews().get(0).getWeb_url());
                } else {
                    tvNews1.setVisibility(View.GONE);
                }

                if (bean.getNews().size()>1){
                    tvNews2.setVisibility(View.VISIBLE);
                    tvNews2.setText("· "+bean.getNews().get(1).getName());
                    tvNews2.setTag(bean.getNews().get(1).getWeb_url());
                } else {
                    tvNews2.setVisibility(View.GONE);
                }
            } else {
                tvNews1.setVisibility(View.GONE);
                tvNews2.setVisibility(View.GONE);
            }


            // Replaces the whole house list with this load's items.
            mAdapter.setNewData(bean.getLoupan());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Pages turn every 4000 ms while the fragment is resumed; onPause stops the turning so it
        // does not run in the background.
        banner.startTurning(4000);
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        //停止翻页
        super.onPause();
        banner.stopTurning();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering here stops events from reaching the fragment once its views are gone.
        EventBus.getDefault().unregister(this);
    }


}

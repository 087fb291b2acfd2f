/*
 * Shows the details of one listing whose id arrives as the "id" intent extra. initView sets the
 * layout and reads the id, setListener wires the scroll-driven title fade and the horizontal
 * floor-plan list, and setOthers starts the detail request. Each server call goes through
 * RtRxOkHttp with this activity as listener and an integer tag, and httpResponse switches on that
 * tag. Tag 1 fills the page, 2 confirms a favourite toggle, 3 opens a cut order, 4 refreshes the
 * favourite state and 5 opens the save-image dialog. bean, isCollection and shareImgByte are the
 * state shared between these replies, the click handlers and a background thread.
 */
package com.pridatec.pomegranateproperty.ui.house;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.currency.FileUtils;
import com.pridatec.mclibrary.utils.currency.ImageUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.RuntimePermissionsManager;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.FlowGroupView;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.adapter.BannerStringAdapter;
import com.pridatec.pomegranateproperty.adapter.HouseModelAdapter;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.base.BaseActivity;
import com.pridatec.pomegranateproperty.bean.BaseModel;
import com.pridatec.pomegranateproperty.bean.CutOrderBean;
import com.pridatec.pomegranateproperty.bean.HouseDetailsBean;
import com.pridatec.pomegranateproperty.bean.HousesModelBean;
import com.pridatec.pomegranateproperty.bean.ImageBean;
import com.pridatec.pomegranateproperty.bean.TagsBean;
import com.pridatec.pomegranateproperty.dialog.ShareDialog;
import com.pridatec.pomegranateproperty.dialog.ShareSaveImageDialog;
import com.pridatec.pomegranateproperty.dialog.TextShowDialog;
import com.pridatec.pomegranateproperty.http.HttpRxListener;
import com.pridatec.pomegranateproperty.http.RtRxOkHttp;
import com.pridatec.pomegranateproperty.ui.BigImageActivity;
import com.pridatec.pomegranateproperty.ui.WebViewActivity;
import com.pridatec.pomegranateproperty.ui.cut.CutDetailsActivity;
import com.pridatec.pomegranateproperty.utils.DownloadImageUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import io.reactivex.Observable;

import java.io.File;
import java.io.Serializable;

import okhttp3.FormBody;

/**
 * Implements HttpRxListener so that every request started here reports back to httpResponse
 * together with the tag it was started with.
 */
public class HouseDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.flow_view_group)
    FlowGroupView flowViewGroup;
    @BindView(R.id.tv_banner)
    TextView tvBanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.tv_process)
    TextView tvProcess;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_info1)
    TextView tvInfo1;
    @BindView(R.id.tv_info2)
    TextView tvInfo2;
    @BindView(R.id.tv_info3)
    TextView tvInfo3;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_info4)
    TextView tvInfo4;
    @BindView(R.id.tv_info5)
    TextView tvInfo5;
    @BindView(R.id.tv_info6)
    TextView tvInfo6;
    @BindView(R.id.tv_info7)
    TextView tvInfo7;
    @BindView(R.id.tv_info8)
    TextView tvInfo8;
    @BindView(R.id.tv_info9)
    TextView tvInfo9;
    @BindView(R.id.tv_info10)
    TextView tvInfo10;
    @BindView(R.id.tv_info11)
    TextView tvInfo11;
    @BindView(R.id.tv_info12)
    TextView tvInfo12;
    @BindView(R.id.tv_info13)
    TextView tvInfo13;
    @BindView(R.id.tv_info14)
    TextView tvInfo14;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.cb_collection)
    CheckBox cbCollection;

    /**
     * Filled by the tag 1 reply and null until then. The address, rules, process and share
     * handlers read it, so they expect the details to have loaded.
     */
    private HouseDetailsBean bean;
    private String id;
    private HouseModelAdapter mAdapter;
    /**
     * Favourite state as last confirmed by the server. During a toggle request the checkbox can
     * differ from it, and failure paths reset the checkbox to this value.
     */
    private boolean isCollection;

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_house_details);
        // Listing id sent as the "id" form field of every request made by this activity.
        id = getIntent().getStringExtra("id");
        // The adapter starts empty; setData hands it the floor plans when the listing has any.
        mAdapter = new HouseModelAdapter(R.layout.item_list_house_model, null);
    }

    @Override
    public void setListener() {
        // Scroll distance in pixels, converted from dp for this screen, over which the title
        // background goes from transparent to fully opaque.
        final int fadeDistance = Utils.dp2Px(this, 143);

        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows with vertical scroll. With a 286px threshold, scrollY 143 gives 0.5.
                // abs() keeps the value non-negative, and setTitleBgAlpha caps it at 1.
                float f = Math.abs(scrollY * 1.0f) / fadeDistance;
                setTitleBgAlpha(f);
            }
        });

        // A horizontal list for floor plans. Nested scrolling is turned off so that vertical drags
        // are handled by the outer NestedScrollView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // A tapped floor plan opens its image in BigImageActivity, passed through the "image"
        // extra.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(HouseDetailsActivity.this, BigImageActivity.class)
                        .putExtra("image", ((HousesModelBean) mAdapter.getData().get(position)).getImg()));
            }
        });
    }

    @Override
    public void setOthers() {
        getData();
    }

    /**
     * 获取详情
     */
    private void getData() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        Observable<BaseModel<HouseDetailsBean>> observable =
                RtRxOkHttp.getApiService().getHouseDetailsData(builder.build());
        // Tag 1 routes the reply to the branch of httpResponse that stores bean and calls setData.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * Taken from mMapView in setMapData, so it stays null until the details load; onDestroy checks
     * for that.
     */
    private BaiduMap mBaiduMap;

    @BindView(R.id.bmapView)
    MapView mMapView;

    @BindView(R.id.tv_map_info1)
    TextView tvMapInfo1;
    @BindView(R.id.tv_map_info2)
    TextView tvMapInfo2;
    @BindView(R.id.tv_map_info3)
    TextView tvMapInfo3;
    @BindView(R.id.tv_map_info4)
    TextView tvMapInfo4;
    @BindView(R.id.ll_house_model)
    LinearLayout llHouseModel;
    @BindView(R.id.view_house_model)
    View viewHouseModel;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_calculator)
    TextView tvCalculator;
    @BindView(R.id.tv_info5_hint)
    TextView tvInfo5Hint;
    @BindView(R.id.tv_info6_hint)
    TextView tvInfo6Hint;
    @BindView(R.id.tv_info7_hint)
    TextView tvInfo7Hint;
    @BindView(R.id.tv_info8_hint)
    TextView tvInfo8Hint;
    @BindView(R.id.tv_info9_hint)
    TextView tvInfo9Hint;
    @BindView(R.id.tv_info10_hint)
    TextView tvInfo10Hint;
    @BindView(R.id.ll_info10)
    LinearLayout llInfo10;
    @BindView(R.id.ll_info11)
    LinearLayout llInfo11;
    @BindView(R.id.ll_info12)
    LinearLayout llInfo12;
    @BindView(R.id.ll_info13)
    LinearLayout llInfo13;
    @BindView(R.id.ll_info14)
    LinearLayout llInfo14;

    /**
     * Places one marker at the listing, hides the zoom and scale controls and disables every
     * gesture, so the map serves as a fixed preview. Tapping the address opens MapActivity
     * instead. Called from setData with the parsed lat and lng, so a value that is not a number
     * fails in parseDouble before this runs.
     */
    private void setMapData(Double lat, Double lng) {
        mBaiduMap = mMapView.getMap();
        LatLng point = new LatLng(lat, lng);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_056);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(false);
        //定位
        moveToLocation(lat, lng);
    }

    /**
     * Sets a location record at the given point, with constant accuracy and direction rather than
     * measured values, then animates the camera to centre on that point at zoom 15.
     */
    public void moveToLocation(double currentlat, double currentlon) {
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(188) // 设置定位数据的精度信息，单位：米
                .direction(100)// 此处设置开发者获取到的方向信息，顺时针0-360
                .latitude(currentlat)
                .longitude(currentlon).build();

        mBaiduMap.setMyLocationData(locData);
        LatLng ll = new LatLng(currentlat, currentlon);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(15.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 添加文字标签
     */
    private void addTextView(String str) {
        // Each tag becomes a small rounded grey label appended to flowViewGroup. Its margins and
        // padding are given in dp and converted to pixels, so they scale with screen density.
        TextView tv = new TextView(this);
        LinearLayout.MarginLayoutParams params = new LinearLayout.MarginLayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(Utils.dp2Px(this, 2), Utils.dp2Px(this, 5),
                Utils.dp2Px(this, 2), 0);
        tv.setLayoutParams(params);
        tv.setPadding(Utils.dp2Px(this, 4), Utils.dp2Px(this, 4),
                Utils.dp2Px(this, 4), Utils.dp2Px(this, 4));
        tv.setBackgroundResource(R.drawable.bg_round_gray_f0f2f5_2);
        tv.setText(str);
        tv.setTextSize(11);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor(R.color.gray_7C87A0));
        flowViewGroup.addView(tv);
    }

    /**
     * Values above 1 are clamped to 1. Values below 0 are not checked, so callers pass a
     * non-negative alpha.
     */
    public void setTitleBgAlpha(float alpha) {
        if (alpha > 1) {
            alpha = 1;
        }
        ivTitleBg.setAlpha(alpha);
    }

    @OnClick({R.id.iv_back, R.id.tv_address, R.id.tv_rules, R.id.tv_process,
            R.id.tv_share, R.id.tv_save, R.id.cb_collection, R.id.tv_cut, R.id.tv_calculator})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_address:
                // Passes bean's lat and lng on unchanged to MapActivity, which relies on the
                // details having loaded.
                startActivity(new Intent(this, MapActivity.class)
                        .putExtra("lat", bean.getLat())
                        .putExtra("lng", bean.getLng()));
                break;
            case R.id.cb_collection:
                // The checkbox has already flipped by the time this runs. Without a login it is
                // forced back to unchecked and no request is sent.
                if (checkLogin(this)) {
                    collection();
                } else {
                    cbCollection.setChecked(false);
                }
                break;
            case R.id.tv_rules:
                showTextDialog("砍价规则", bean.getRule());
                break;
            case R.id.tv_process:
                showTextDialog("砍价流程", bean.getFlow());
                break;
            case R.id.tv_share:
                shareWxMini();
                break;
            case R.id.tv_save:
                // A null URL means no image is known yet. The first tap fetches one under tag 5,
                // and the reply calls showSaveDialog again with the URL. Later taps reuse the
                // dialog that was built.
                showSaveDialog(null);
                break;
            case R.id.tv_cut:
                if (checkLogin(this)) {
                    submitCut();
                }
                break;
            case R.id.tv_calculator:
                // Opens a mortgage calculator page in the in-app WebViewActivity, with a title for
                // its header.
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", "https://app-host.example/App/Webview/fangdai.html")
                        .putExtra("title", "房贷计算器"));
                break;
        }
    }

    /**
     * 获取保存图片数据
     */
    private void getSaveImageData() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        Observable<BaseModel<ImageBean>> observable =
                RtRxOkHttp.getApiService().getShareSaveImageData(builder.build());
        // Tag 5 sends the reply to the branch that calls showSaveDialog again, this time with the
        // image URL.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 5);
    }

    private ShareSaveImageDialog saveImageDialog;

    /**
     * 显示保存图片的对话框
     */
    private void showSaveDialog(final String imageUrl) {
        // The dialog is shown when a URL is given or a dialog already exists; otherwise the URL is
        // fetched first. For example, on the first tap the URL is null and there is no dialog, so
        // getSaveImageData runs. Its reply returns here with a URL and builds the dialog.
        if (!TextUtils.isEmpty(imageUrl) || saveImageDialog != null) {
            if (saveImageDialog == null) {
                // Built only once. Its save listener captures the URL from this first call, and
                // every later show reuses it.
                saveImageDialog = new ShareSaveImageDialog(this, imageUrl);
                saveImageDialog.setOnSaveListener(new ShareSaveImageDialog.OnSaveListener() {
                    @Override
                    public void onSave() {
                        downLoadImage(imageUrl);
                    }
                });
            }
            saveImageDialog.show();
        } else {
            getSaveImageData();
        }
    }

    /**
     * 保存图片
     */
    private void downLoadImage(final String imageUrl) {
        RuntimePermissionsManager manager = new RuntimePermissionsManager(this);
        // Without storage permission nothing is downloaded; the user is prompted and has to tap
        // save again after granting it.
        if (!manager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            toastMsg("请允许存储权限");
            manager.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else {
            showLoading();
            // Downloads the image to the location given by FileUtils.getDownloadFile. The tag
            // argument is not read by any of the callbacks below.
            DownloadImageUtil.get().download(imageUrl, FileUtils.getDownloadFile(this), "-1", new DownloadImageUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String tag, String url) {
                    dismissLoading();
                    if (saveImageDialog != null) {
                        saveImageDialog.dismiss();
                    }
                    Toast.makeText(HouseDetailsActivity.this, "图片保存在" + url + "目录下", Toast.LENGTH_SHORT).show();
                    // The media-scanner broadcast asks the system to index the saved file so that
                    // gallery apps can find it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(url));
                    intent.setData(uri);
                    sendBroadcast(intent);
                }

                @Override
                public void onDownloading(String tag, int progress) {

                }

                @Override
                public void onDownloadFailed(String tag) {
                    dismissLoading();
                    Toast.makeText(HouseDetailsActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 提交砍价数据
     */
    private void submitCut() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        Observable<BaseModel<CutOrderBean>> observable =
                RtRxOkHttp.getApiService().submitCutCreateData(builder.build());
        // Tag 3: a successful reply opens the new order, and a failed reply with code 505 opens
        // the order it carries.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    /**
     * 收藏与取消收藏
     */
    private void collection() {
        showLoading();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        Observable<BaseModel> observable =
                RtRxOkHttp.getApiService().submitCollectionData(builder.build());
        // The same request is sent for both adding and removing a favourite; only the id goes with
        // it, and a successful reply flips isCollection.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object info, boolean isSuccess, int tag) {
        // Every reply dismisses the loading indicator first, matching the showLoading call made
        // before each request.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<HouseDetailsBean> beanBaseModel = (BaseModel<HouseDetailsBean>) info;
                    // setData runs only for code 200; any other code leaves the page unfilled and
                    // bean unchanged.
                    if (beanBaseModel.code == 200) {
                        bean = beanBaseModel.data;
                        setData();
                    }
                    break;
                case 2:
                    BaseModel baseModel = (BaseModel) info;
                    if (baseModel.code == 200) {
                        // On success the confirmed state is flipped to match the checkbox the user
                        // has already toggled.
                        isCollection = !isCollection;
                    } else {
                        // A completed call with a code other than 200 counts as refused: the
                        // checkbox goes back to the confirmed state and the server's message is
                        // shown.
                        cbCollection.setChecked(isCollection);
                        toastMsg(baseModel.info);
                    }
                    break;
                case 3:
                    BaseModel<CutOrderBean> cutOrderBeanBaseModel = (BaseModel<CutOrderBean>) info;
                    if (cutOrderBeanBaseModel.code == 200) {
                        startActivity(new Intent(this, CutDetailsActivity.class)
                                .putExtra("orderId", cutOrderBeanBaseModel.data.getOrder_id()));
                    }
                    break;
                case 4:
                    BaseModel<HouseDetailsBean> favoriteBaseModel = (BaseModel<HouseDetailsBean>) info;
                    if (favoriteBaseModel.code == 200) {
                        // Tag 4 is sent only from onActivityResult. It updates just the favourite
                        // flag and checkbox, where 1 means favourited, and leaves the rest of the
                        // page as it was.
                        isCollection=favoriteBaseModel.data.getIs_favorite() == 1;
                        cbCollection.setChecked(isCollection);
                    }
                    break;
                case 5:
                    BaseModel<ImageBean> imageBeanBaseModel = (BaseModel<ImageBean>) info;
                    if (imageBeanBaseModel.code == 200) {
                        // Calls showSaveDialog again with the URL so that the dialog gets built
                        // and shown.
                        showSaveDialog(imageBeanBaseModel.data.getImg());
                    }
                    break;
            }
        } else {
            switch (tag) {
                case 2:
                    // A refused or failed toggle puts the checkbox back to the confirmed state.
                    cbCollection.setChecked(isCollection);
                    toastMsg(((BaseModel) info).info);
                    break;
                case 3:
                    BaseModel<CutOrderBean> cutOrderBeanBaseModel = (BaseModel<CutOrderBean>) info;
                    // Even when the cut request fails, a reply with code 505 carries an order id,
                    // and the user is taken to that existing order.
                    if (cutOrderBeanBaseModel.code == 505) {
                        startActivity(new Intent(this, CutDetailsActivity.class)
                                .putExtra("orderId", cutOrderBeanBaseModel.data.getOrder_id()));
                    }
                    break;
            }
        }
    }

    /**
     * Fills every section of the page from bean; it is called only for a tag 1 reply with code
     * 200.
     */
    private void setData() {
        llContent.setVisibility(View.VISIBLE);
        //图片
        banner.setPages(new CBViewHolderCreator<BannerStringAdapter>() {
            @Override
            public BannerStringAdapter createHolder() {
                return new BannerStringAdapter();
            }
        }, bean.getImgs());
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(HouseDetailsActivity.this, BigImageActivity.class)
                        .putExtra("list", (Serializable) bean.getImgs())
                        .putExtra("position", position));
            }
        });
        // Looping is turned off, so the banner stops at the first and last image.
        banner.setCanLoop(false);
        // Label showing the image count; for example, a list of 5 images shows 共5张.
        tvBanner.setText("共" + bean.getImgs().size() + "张");//图片张数

        // A server flag of 1 means favourited; any other value is treated as not favourited.
        isCollection = bean.getIs_favorite() == 1;
        cbCollection.setChecked(isCollection);
        tvName.setText(bean.getName());//标题

        //type 售卖类型 1卖房 2租房

        if ("1".equals(bean.getType())) {
            // Type "1" is a sale listing: the price is shown per square metre, and the calculator
            // link and its divider are visible.
            tvPrice.setText(Html.fromHtml("均价约 <big><font color='#E63939'>" + bean.getPrice() + "元/m²</font></big>"));//价格
            viewLine.setVisibility(View.VISIBLE);
            tvCalculator.setVisibility(View.VISIBLE);
        } else {
            // Any type other than "1" is treated as a rental: the price is shown per month, the
            // calculator is hidden, the labels of rows 5 to 10 are changed and rows 11 to 14 are
            // hidden.
            tvPrice.setText(Html.fromHtml("租金 <big><font color='#E63939'>" + bean.getPrice() + "元/月</font></big>"));//价格
            viewLine.setVisibility(View.GONE);
            tvCalculator.setVisibility(View.GONE);
            tvInfo5Hint.setText("　　楼层");//楼层
            tvInfo6Hint.setText("　　电梯");//电梯
            tvInfo7Hint.setText("付款方式");//付款方式
            tvInfo8Hint.setText("　　朝向");//朝向
            tvInfo9Hint.setText("起租时长");//起租时长
            tvInfo10Hint.setText("生活设施");//生活设施

            // Rows 11 to 14 are hidden, but the code below still sets their text.
            llInfo11.setVisibility(View.GONE);
            llInfo12.setVisibility(View.GONE);
            llInfo13.setVisibility(View.GONE);
            llInfo14.setVisibility(View.GONE);
        }
        //标签
        for (TagsBean tagsBean : bean.getTags()) {
            // Labels are appended to flowViewGroup without clearing it first.
            addTextView(tagsBean.getName());
        }

        //地图
        setMapData(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
        tvAddress.setText(bean.getAddress());
        // Rules and flow arrive as HTML. The same raw strings are passed to showTextDialog when
        // the user taps them.
        tvRules.setText(Html.fromHtml(bean.getRule()));
        tvProcess.setText(Html.fromHtml(bean.getFlow()));

        tvTitle.setText(bean.getName());
        tvContent.setText(bean.getContent());

        tvInfo1.setText(bean.getC1());
        tvInfo2.setText(bean.getC2());
        tvInfo3.setText(bean.getC3());

        //户型
        if (bean.getHouses() == null || bean.getHouses().size() == 0) {
            // A missing or empty floor-plan list hides the section header, its divider and the
            // list, instead of showing an empty row.
            llHouseModel.setVisibility(View.GONE);
            viewHouseModel.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            mAdapter.setNewData(bean.getHouses());
        }

        // Row 4 repeats the address. Rows 5 to 14 take c4 to c13, so each row's getter number is
        // one lower than the row number.
        tvInfo4.setText(bean.getAddress());
        tvInfo5.setText(bean.getC4());
        tvInfo6.setText(bean.getC5());
        tvInfo7.setText(bean.getC6());
        tvInfo8.setText(bean.getC7());
        tvInfo9.setText(bean.getC8());
        tvInfo10.setText(bean.getC9());
        tvInfo11.setText(bean.getC10());
        tvInfo12.setText(bean.getC11());
        tvInfo13.setText(bean.getC12());
        tvInfo14.setText(bean.getC13());

        //分享
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a separate thread because it builds a bitmap from a URL. The compressed
                // bytes go into shareImgByte, and shareWxMini does nothing until this value is
                // non-null.
                shareImgByte = ImageUtils.bitmap2Bytes(ImageUtils.createImageFromUrl(bean.getShare().getImg()), 120);
            }
        }).start();

    }

    /**
     * 拨打电话
     */
    public void dialPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number already entered; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        this.startActivity(intent);
    }

    /**
     * 分享
     */
    private void showShare() {
        // Only the chat option acts, by forwarding to shareWxMini.
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void shareToWechat() {
                shareWxMini();
            }

            @Override
            public void shareToFriendCircle() {

            }
        });
        shareDialog.show();
    }

    /**
     * Thumbnail bytes for the share card, written by the thread started in setData and read on the
     * main thread by shareWxMini.
     */
    private byte[] shareImgByte;

    private void shareWxMini() {
        //判断是否安装了微信客户端
        if (!App.getInstance().mWxApi.isWXAppInstalled()) {
            toastMsg("您还未安装微信客户端");
        } else {
            if (shareImgByte != null) {
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = bean.getShare().getUrl(); // 兼容低版本的网页链接
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = bean.getShare().getId();     // 小程序原始id
                miniProgramObj.path = bean.getShare().getPath();            // 小程序页面路径
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = bean.getShare().getTitle();                    // 小程序消息title
                msg.thumbData = shareImgByte;                      // 小程序消息封面图片
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id is the word "webpage" followed by the current time in
                // milliseconds, so taps made in different milliseconds get different ids.
                req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
                App.getInstance().mWxApi.sendReq(req);
            }
        }
    }

    private static String buildTransaction(final String type) {
        // A null type gives the millisecond time on its own.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 显示砍价规则或流程
     */
    private void showTextDialog(String title, String content) {
        TextShowDialog textShowDialog = new TextShowDialog(this, title, content);
        textShowDialog.show();

    }

    //周边信息分类关键字
    private String[] poiStr = {"公交$地铁$汽车站$火车站", "学校$幼儿园", "医院$门诊$药房$药店", "广场$商场$购物$写字楼"};
    private int poiPosition = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is given the activity's resume and pause so that it can start and stop its
        // rendering along with the activity.
        mMapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBaiduMap is null if the details never loaded, so the map is cleared only when it was
        // set up.
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
        mMapView.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 10086 is acted on. It fetches the details again
        // under tag 4, which updates the favourite checkbox rather than redrawing the page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10086:
                    showLoading();
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("id", id);
                    Observable<BaseModel<HouseDetailsBean>> observable =
                            RtRxOkHttp.getApiService().getHouseDetailsData(builder.build());
                    RtRxOkHttp.getInstance().createRtRx(observable, this, 4);
                    break;
            }
        }

    }
}

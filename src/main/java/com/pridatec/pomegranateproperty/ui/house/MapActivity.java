/*
 * Shows one location on a Baidu map. Latitude and longitude arrive as the "lat" and "lng" string
 * extras, are parsed to doubles, and mark the point with a marker icon. The map's location data is
 * set to the same point, and the camera animates there at zoom 18. The activity's resume, pause
 * and destroy callbacks are forwarded to the MapView so it follows the screen's lifecycle.
 */
package com.pridatec.pomegranateproperty.ui.house;

import android.widget.TextView;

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
import com.baidu.mapapi.model.LatLng;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.base.BaseActivity;

public class MapActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.bmapView)
    MapView mMapView;

    /**
     * Both must hold decimal text, since Double.parseDouble throws on null or on a non-numeric
     * string.
     */
    private String lat;
    private String lng;

    private BaiduMap mBaiduMap;

    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, true);
        setContentView(R.layout.activity_map);
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
    }

    @Override
    public void setListener() {
        // mBaiduMap is assigned here, and moveToLocation depends on it, so that call must come
        // after this line.
        mBaiduMap = mMapView.getMap();
        LatLng point = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_056);
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        mBaiduMap.addOverlay(option);
        //缩放控件
        mMapView.showZoomControls(true);
        //比例尺
        mMapView.showScaleControl(true);
        moveToLocation(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    @Override
    public void setOthers() {
        titleName.setText("地址");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Only the position varies; the accuracy and direction passed to the location data are fixed
     * values. The same point becomes the camera target at zoom 18.
     */
    public void moveToLocation(
            double currentlat, double currentlon) {
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(188)
                // 方向，顺时针0-360
                .direction(100).latitude(currentlat)
                .longitude(currentlon).build();
        mBaiduMap.setMyLocationData(locData);
        LatLng ll = new LatLng(currentlat, currentlon);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        // animateMapStatus moves the camera with an animation rather than jumping to the new
        // status.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed, paused and destroyed together with the activity, each time
        // after the super call.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

}

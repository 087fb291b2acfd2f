// Stand-in for BaiduMap of the Baidu map SDK (com.baidu.mapapi), written from this app's calls
// only. It keeps what it is told and has its MapView draw it.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<MarkerOptions> markers = new ArrayList<>();
    MyLocationData location;
    MapStatus status = new MapStatus.Builder().build();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) {
            markers.add((MarkerOptions) options);
            view.invalidate();
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationData(MyLocationData data) {
        location = data;
        view.invalidate();
    }

    /** Moves at once; the stand-in does not animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        status = update.status;
        view.invalidate();
    }

    /** Removes the markers. */
    public void clear() {
        markers.clear();
        view.invalidate();
    }
}

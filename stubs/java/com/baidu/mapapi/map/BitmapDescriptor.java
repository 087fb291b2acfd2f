// Stand-in for BitmapDescriptor of the Baidu map SDK (com.baidu.mapapi), written from this app's
// calls only. It keeps the drawable's resource id; MapView loads it when drawing.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}

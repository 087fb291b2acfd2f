// Stand-in for BitmapDescriptorFactory of the Baidu map SDK (com.baidu.mapapi), written from this
// app's calls only.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}

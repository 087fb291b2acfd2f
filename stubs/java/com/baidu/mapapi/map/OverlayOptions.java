// Stand-in for OverlayOptions of the Baidu map SDK (com.baidu.mapapi), written from this app's
// calls only.
package com.baidu.mapapi.map;

/** What BaiduMap.addOverlay takes; MarkerOptions is the only kind. */
public abstract class OverlayOptions {
}

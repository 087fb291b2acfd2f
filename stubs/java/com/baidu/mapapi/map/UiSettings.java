// Stand-in for UiSettings of the Baidu map SDK (com.baidu.mapapi), written from this app's calls
// only. The stand-in map takes no gestures, so the setting is only kept.
package com.baidu.mapapi.map;

public class UiSettings {
    boolean allGesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}

// Stand-in for MapStatusUpdate of the Baidu map SDK (com.baidu.mapapi), written from this app's
// calls only.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}

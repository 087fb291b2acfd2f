// Stand-in for MapStatusUpdateFactory of the Baidu map SDK (com.baidu.mapapi), written from this
// app's calls only.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}

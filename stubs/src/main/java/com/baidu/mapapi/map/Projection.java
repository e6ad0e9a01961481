// Stand-in for the Baidu map SDK: screen point to map position. The stand-in map draws no tiles, so every point maps to the map's current target.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap mMap;

    Projection(BaiduMap map) {
        mMap = map;
    }

    public LatLng fromScreenLocation(Point point) {
        return mMap.getMapStatus().target;
    }
}

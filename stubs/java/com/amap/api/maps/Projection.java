/* Stand-in for the AMap maps SDK (com.amap.api.maps): a plain stand-in written for this app. The map view draws
 * nothing; AMap only records what the app sets and reports the map as loaded once, so the screens run. */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/**
 * 屏幕坐标与经纬度的换算：地图不绘制，任何屏幕点都对应镜头中心
 */
public class Projection {

    private final AMap mMap;

    Projection(AMap map) {
        mMap = map;
    }

    public LatLng fromScreenLocation(Point point) {
        return mMap.getTarget();
    }
}

/* Stand-in for the AMap navigation SDK (com.amap.api.navi): a plain stand-in written for this app. There is no
 * routing: route calculation returns false (the screen shows its own "route failed" message), there is never a
 * route path, and navigation does not start. */
package com.amap.api.navi.view;

import com.amap.api.maps.AMap;
import com.amap.api.navi.model.AMapNaviPath;

/**
 * 地图上的路线图层（不绘制）
 */
public class RouteOverLay {

    private AMapNaviPath mPath;

    public RouteOverLay(AMap map, AMapNaviPath path) {
        mPath = path;
    }

    public void setRouteInfo(AMapNaviPath path) {
        mPath = path;
    }

    public void addToMap() {
    }

    public void removeFromMap() {
    }
}

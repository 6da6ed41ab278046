/* Stand-in for the AMap navigation SDK (com.amap.api.navi): a plain stand-in written for this app. There is no
 * routing: route calculation returns false (the screen shows its own "route failed" message), there is never a
 * route path, and navigation does not start. */
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航入口：不能规划路线，也不能开始导航
 */
public class AMapNavi {

    public static final int DrivingDefault = 0;
    public static final int GPSNaviMode = 1;

    private static AMapNavi sInstance;

    private final List<AMapNaviListener> mListeners = new ArrayList<AMapNaviListener>();

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi();
        }
        return sInstance;
    }

    public void setAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        mListeners.remove(listener);
    }

    /** 驾车路线规划：不可用，返回 false */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        return false;
    }

    /** 步行路线规划：不可用，返回 false */
    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return false;
    }

    /** 规划好的路线：始终没有 */
    public AMapNaviPath getNaviPath() {
        return null;
    }

    /** 开始导航：没有路线，返回 false */
    public boolean startNavi(int naviMode) {
        return false;
    }

    public void stopNavi() {
    }
}

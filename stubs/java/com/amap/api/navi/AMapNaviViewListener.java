/* Stand-in for the AMap navigation SDK (com.amap.api.navi): a plain stand-in written for this app. There is no
 * routing: route calculation returns false (the screen shows its own "route failed" message), there is never a
 * route path, and navigation does not start. */
package com.amap.api.navi;

/**
 * 导航界面按钮监听
 */
public interface AMapNaviViewListener {

    void onNaviSetting();

    void onNaviCancel();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);
}

/* Stand-in for the AMap navigation SDK (com.amap.api.navi): a plain stand-in written for this app. There is no
 * routing: route calculation returns false (the screen shows its own "route failed" message), there is never a
 * route path, and navigation does not start. */
package com.amap.api.navi.model;

/**
 * 导航信息（本替身不会产生）
 */
public class AMapNaviInfo {
}

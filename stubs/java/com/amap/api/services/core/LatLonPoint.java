/* Stand-in for the AMap search SDK (com.amap.api.services): a plain stand-in written for this app. There is no
 * search service: a reverse-geocode request answers with a non-zero error code and no POIs. */
package com.amap.api.services.core;

/**
 * 查询用的经纬度
 */
public class LatLonPoint {

    private final double mLatitude;
    private final double mLongitude;

    public LatLonPoint(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }
}

/* Stand-in for the AMap location SDK (com.amap.api.location): a plain stand-in written for this app. There is no
 * location fix: each location request answers once with an AMapLocation whose error code is not 0, which the
 * screens treat as a failed fix (they keep their default coordinates). */
package com.amap.api.location;

import android.location.Location;

/**
 * 定位结果
 */
public class AMapLocation extends Location {

    private final AMapLocException mException;

    public AMapLocation(String provider, AMapLocException exception) {
        super(provider);
        mException = exception;
    }

    /** 定位错误，错误码 0 表示成功 */
    public AMapLocException getAMapException() {
        return mException;
    }
}

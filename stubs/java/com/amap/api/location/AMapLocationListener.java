/* Stand-in for the AMap location SDK (com.amap.api.location): a plain stand-in written for this app. There is no
 * location fix: each location request answers once with an AMapLocation whose error code is not 0, which the
 * screens treat as a failed fix (they keep their default coordinates). */
package com.amap.api.location;

import android.location.LocationListener;

/**
 * 定位结果监听
 */
public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}

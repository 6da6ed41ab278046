/* Stand-in for the AMap location SDK (com.amap.api.location): a plain stand-in written for this app. There is no
 * location fix: each location request answers once with an AMapLocation whose error code is not 0, which the
 * screens treat as a failed fix (they keep their default coordinates). */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 定位入口：每次请求都回调一次“无法定位”
 */
public class LocationManagerProxy {

    /** 无法定位的错误码 */
    private static final int ERROR_NO_FIX = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mGpsEnable;

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void setGpsEnable(boolean enable) {
        mGpsEnable = enable;
    }

    /** 请求定位：稍后回调一次带错误码的结果 */
    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        if (listener == null) {
            return;
        }
        final AMapLocation location = new AMapLocation(provider, new AMapLocException(ERROR_NO_FIX));
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(location);
            }
        }, listener, SystemClock.uptimeMillis());
    }

    /** 取消该监听尚未送达的回调 */
    public void removeUpdates(AMapLocationListener listener) {
        mHandler.removeCallbacksAndMessages(listener);
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}

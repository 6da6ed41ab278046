/* Stand-in for the AMap location SDK (com.amap.api.location): a plain stand-in written for this app. There is no
 * location fix: each location request answers once with an AMapLocation whose error code is not 0, which the
 * screens treat as a failed fix (they keep their default coordinates). */
package com.amap.api.location;

/**
 * 定位错误信息
 */
public class AMapLocException extends Exception {

    private final int mErrorCode;

    public AMapLocException(int errorCode) {
        super("location unavailable");
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}

/* Stand-in for the AMap search SDK (com.amap.api.services): a plain stand-in written for this app. There is no
 * search service: a reverse-geocode request answers with a non-zero error code and no POIs. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 地理编码查询：没有查询服务，逆地理编码稍后回调一个非 0 错误码和空结果
 */
public class GeocodeSearch {

    /** 服务不可用的错误码 */
    private static final int ERROR_UNAVAILABLE = 1;

    /** 查询结果监听 */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    /** 异步逆地理编码：回调失败，结果里没有兴趣点 */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener listener = mListener;
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress()), ERROR_UNAVAILABLE);
            }
        });
    }
}

/* Stand-in for the AMap maps SDK (com.amap.api.maps): a plain stand-in written for this app. The map view draws
 * nothing; AMap only records what the app sets and reports the map as loaded once, so the screens run. */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * 地图对象：只记录镜头位置与设置
 */
public class AMap {

    public static final int LOCATION_TYPE_LOCATE = 1;

    /** 地图加载完成监听 */
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /** 镜头变化监听 */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final Projection mProjection = new Projection(this);
    private OnCameraChangeListener mCameraChangeListener;
    private LatLng mTarget = new LatLng(0, 0);
    private float mZoom;
    private boolean mMyLocationEnabled;
    private int mMyLocationType = LOCATION_TYPE_LOCATE;
    private boolean mDestroyed;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public Projection getProjection() {
        return mProjection;
    }

    /** 移动镜头 */
    public void moveCamera(CameraUpdate update) {
        mTarget = update.mTarget;
        mZoom = update.mZoom;
    }

    /** 移动镜头（无动画） */
    public void animateCamera(CameraUpdate update) {
        // AMap animates the camera here; this stub moves it at once, exactly as moveCamera does.
        moveCamera(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMyLocationType(int type) {
        mMyLocationType = type;
    }

    /** 设置加载完成监听：地图不需绘制，稍后即回调一次 */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener == null) {
            return;
        }
        // AMap calls this after real map loading; the stub posts the call at once and skips it
        // after destroy.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed) {
                    listener.onMapLoaded();
                }
            }
        });
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraChangeListener = listener;
    }

    /** 添加标记 */
    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    LatLng getTarget() {
        return mTarget;
    }

    void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}

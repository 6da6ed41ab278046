/* Stand-in for the AMap maps SDK (com.amap.api.maps): a plain stand-in written for this app. The map view draws
 * nothing; AMap only records what the app sets and reports the map as loaded once, so the screens run. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * 镜头移动目标
 */
public final class CameraUpdate {

    final LatLng mTarget;
    final float mZoom;

    CameraUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }
}

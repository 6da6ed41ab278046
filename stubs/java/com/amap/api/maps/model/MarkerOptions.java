/* Stand-in for the AMap maps SDK (com.amap.api.maps): a plain stand-in written for this app. The map view draws
 * nothing; AMap only records what the app sets and reports the map as loaded once, so the screens run. */
package com.amap.api.maps.model;

import java.util.ArrayList;

/**
 * 标记的设置
 */
public final class MarkerOptions {

    private LatLng mPosition;
    private ArrayList<BitmapDescriptor> mIcons;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
        mIcons = icons;
        return this;
    }
}

/* Stand-in for the AMap maps SDK (com.amap.api.maps): a plain stand-in written for this app. The map view draws
 * nothing; AMap only records what the app sets and reports the map as loaded once, so the screens run. */
package com.amap.api.maps;

/**
 * 地图控件设置（只记录）
 */
public class UiSettings {

    private boolean mCompassEnabled;
    private boolean mScaleControlsEnabled;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        mScaleControlsEnabled = enabled;
    }
}

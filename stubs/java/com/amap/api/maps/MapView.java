/* Stand-in for the AMap maps SDK (com.amap.api.maps): a plain stand-in written for this app. The map view draws
 * nothing; AMap only records what the app sets and reports the map as loaded once, so the screens run. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 地图控件（不绘制地图）
 */
public class MapView extends FrameLayout {

    private AMap mMap;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 获取地图对象 */
    public AMap getMap() {
        if (mMap == null) {
            mMap = new AMap();
        }
        return mMap;
    }

    /**
     * Empty here, unlike the real MapView, which builds its map in onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** 销毁后不再回调加载完成 */
    public void onDestroy() {
        if (mMap != null) {
            mMap.destroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}

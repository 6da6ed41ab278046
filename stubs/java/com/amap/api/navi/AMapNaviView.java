/* Stand-in for the AMap navigation SDK (com.amap.api.navi): a plain stand-in written for this app. There is no
 * routing: route calculation returns false (the screen shows its own "route failed" message), there is never a
 * route path, and navigation does not start. */
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 导航界面控件（不绘制）
 */
public class AMapNaviView extends FrameLayout {

    private AMapNaviViewListener mListener;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        mListener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mListener = null;
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}

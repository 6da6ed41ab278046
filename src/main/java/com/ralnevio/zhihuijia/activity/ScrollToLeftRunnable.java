/*
 * Calls fullScroll with FOCUS_LEFT on MineCollectActivity's titleScrollview when run; the constant
 * comes from View through ScrollView.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ScrollView;

class ScrollToLeftRunnable implements Runnable {
    final MineCollectActivity activity;

    ScrollToLeftRunnable(MineCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.titleScrollview.fullScroll(ScrollView.FOCUS_LEFT);
    }
}

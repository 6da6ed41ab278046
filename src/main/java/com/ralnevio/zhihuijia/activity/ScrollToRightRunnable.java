/*
 * Calls fullScroll with FOCUS_RIGHT on MineCollectActivity's titleScrollview when run; the
 * constant comes from View through ScrollView.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ScrollView;

class ScrollToRightRunnable implements Runnable {
    final MineCollectActivity activity;

    ScrollToRightRunnable(MineCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.titleScrollview.fullScroll(ScrollView.FOCUS_RIGHT);
    }
}

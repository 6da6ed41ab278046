/*
 * Hides the bottom bar when the order-details countdown ends. GONE also frees its layout space,
 * and the remaining-time text is ignored.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

import com.ralnevio.zhihuijia.utils.CountDownListener;

class HideBottomBarCallback implements CountDownListener {
    final TakeAwayOrderDetailsActivity activity;

    HideBottomBarCallback(TakeAwayOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinish(String remainTime) {
        activity.bottomBar.setVisibility(View.GONE);
    }
}

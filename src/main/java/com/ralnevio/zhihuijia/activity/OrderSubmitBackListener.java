/*
 * Title-bar back handler for the order page: once the countdown has finished and set isCountTime,
 * it refreshes the order list instead of closing; otherwise it finishes the activity.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

class OrderSubmitBackListener implements BackClickCallback {

    final OrderSubmitActivity activity;

    OrderSubmitBackListener(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View v, Object... param) {
        if (activity.isCountTime) {
            activity.refreshOrderList();
        } else {
            activity.finish();
        }
    }
}

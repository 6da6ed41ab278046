/*
 * When the order countdown ends, hides the submit button and sets isCountTime, which makes
 * OrderSubmitBackListener refresh the order list instead of just finishing.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.utils.CountDownListener;

class CountdownFinishListener implements CountDownListener {

    final OrderSubmitActivity activity;

    CountdownFinishListener(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinish(String value) {
        activity.submitTv.setVisibility(View.GONE);
        activity.isCountTime = true;
    }
}

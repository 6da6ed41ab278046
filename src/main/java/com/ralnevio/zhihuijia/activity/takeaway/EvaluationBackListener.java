/*
 * Back-button handler for the evaluation screen: it sets result code 1010 with no data intent and
 * then finishes, so the caller sees that code in onActivityResult.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

class EvaluationBackListener implements BackClickCallback {
    final TakeAwayOrderEvaluationActivity activity;

    EvaluationBackListener(TakeAwayOrderEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View backView, Object... objects) {
        activity.setResult(1010);
        activity.finish();
    }
}

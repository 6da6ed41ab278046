/*
 * Each tap on the evaluation screen's title-bar right button goes straight to commitComment on the
 * activity; the listener keeps no state of its own.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class CommitCommentListener implements RightClickCallback {
    final TakeAwayOrderEvaluationActivity activity;

    CommitCommentListener(TakeAwayOrderEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View backView, Object... objects) {
        activity.commitComment();
    }
}

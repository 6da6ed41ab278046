/*
 * Handles back on the discussion screen: with a network it leaves through comeBackIntent, and
 * without one it only finishes the activity through finishActivity.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

class DiscussBackClickListener implements BackClickCallback {
    final YellowPageDiscussActivity activity;

    DiscussBackClickListener(YellowPageDiscussActivity owner) {
        activity = owner;
    }

    @Override
    public void onTitleBarClick(View v, Object... obj) {
        if (activity.enableNetwork()) {
            activity.comeBackIntent();
        } else {
            activity.finishActivity(activity.mActivity);
        }
    }
}

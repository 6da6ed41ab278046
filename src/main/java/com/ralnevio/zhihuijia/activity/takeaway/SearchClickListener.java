/*
 * Each tap on the takeaway main screen's title-bar right button opens TakeAwaySearchActivity
 * through the activity's showActivity helper.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class SearchClickListener implements RightClickCallback {
    final TakeAwayMainActivity activity;

    SearchClickListener(TakeAwayMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View view, Object... objects) {
        activity.showActivity(activity, TakeAwaySearchActivity.class);
    }
}

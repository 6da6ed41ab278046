/*
 * Title-bar right-button callback on the post detail screen. Each click asks the activity to show
 * its more-actions menu and ignores the view and extra arguments.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class ForumMoreItemListener implements RightClickCallback {

    final ForumDetailActivity activity;

    ForumMoreItemListener(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View view, Object... objects) {
        activity.showMoreItem();
    }
}

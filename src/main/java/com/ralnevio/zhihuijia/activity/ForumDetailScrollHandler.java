/*
 * Handles message 100, which is posted after a touch ends. It records the scroll offset and shows
 * forum_detail_up only once the view has scrolled past one screen height.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ForumDetailScrollHandler extends Handler {

    final ForumDetailActivity activity;

    ForumDetailScrollHandler(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            activity.scrollViewY = activity.mScrollView.getScrollY();

            // The comparison is strict. With screenHeight 1920, a scrollY of 2000 shows the view
            // and a scrollY of exactly 1920 hides it.
            if (activity.scrollViewY > activity.screenHeight) {
                activity.forum_detail_up.setVisibility(View.VISIBLE);
            } else {
                activity.forum_detail_up.setVisibility(View.GONE);
            }

        }
        super.handleMessage(msg);
    }
}

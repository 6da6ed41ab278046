/*
 * After confirmation, flips the post author's forbid state within the post's forum type. A flag of
 * 0 requests 1, and any other value requests 0.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class ForumForbidToggleCallback implements ConfirmCallback {
    final ForumDetailActivity activity;

    ForumForbidToggleCallback(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (activity.forumDetail.getForbid_flag() == 0) {
            // The user id is turned into a string by concatenating it with an empty string.
            activity.adminForBid(activity.forumDetail.getType_id(), activity.forumDetail.getUserid() + "", 1);
        } else {
            activity.adminForBid(activity.forumDetail.getType_id(), activity.forumDetail.getUserid() + "", 0);
        }
    }
}

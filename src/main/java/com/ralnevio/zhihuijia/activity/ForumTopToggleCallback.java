/*
 * After confirmation, toggles the post's pinned state through admincfgthread with 2 as the second
 * argument. An isTop value of 0 requests 1, and any other value requests 0.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class ForumTopToggleCallback implements ConfirmCallback {
    final ForumDetailActivity activity;

    ForumTopToggleCallback(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (activity.forumDetail.getIsTop() == 0) {
            //未置顶  去置顶
            activity.admincfgthread(activity.forumDetail.getId(), 2, 1);
        } else {
            activity.admincfgthread(activity.forumDetail.getId(), 2, 0);
        }
    }
}

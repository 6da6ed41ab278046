/*
 * Once the user confirms, asks the forum detail screen to run its admin deletion for the id of the
 * post it currently shows.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class ForumAdminDeleteCallback implements ConfirmCallback {
    final ForumDetailActivity activity;

    ForumAdminDeleteCallback(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.admindeletethread(activity.forumDetail.getId());
    }
}

/*
 * Once the user confirms, starts the owner's own deletion of the shown post, passing its id as a
 * string through String.valueOf.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class ForumMyDeleteCallback implements ConfirmCallback {
    final ForumDetailActivity activity;

    ForumMyDeleteCallback(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.mydeletethread(String.valueOf(activity.forumDetail.getId()));
    }
}

/*
 * Runs after the user confirms removing a forum post from their collection: shows a delete
 * progress dialog and sends the request for the post at the stored position.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;

/**
 * 取消收藏
 */
class ForumDeleteConfirmListener implements ConfirmCallback {
    final ForumDeleteRequestListener parent;
    final int position;

    ForumDeleteConfirmListener(ForumDeleteRequestListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        parent.activity.showProgressDialog(parent.activity.getString(R.string.progress_public_delete));
        // The post id is looked up in mForumBBsList when confirm fires, so the list must not have
        // shifted since the dialog opened.
        ForumRequestHelper.deteteMyColForum(parent.activity, parent.activity.mForumBBsList.get(position).id + "", parent.activity.mLoginBean.id, 5);
    }
}

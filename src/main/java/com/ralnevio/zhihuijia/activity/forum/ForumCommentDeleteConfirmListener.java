/*
 * Runs a comment delete once the user accepts the confirm dialog on the comment detail screen. It
 * shows a progress dialog, then sends a request through ForumRequestHelper only when a user is
 * logged in, using the admin route or the own-post route.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;

class ForumCommentDeleteConfirmListener implements ConfirmCallback {
    final ForumCommentDetailActivity activity;
    final boolean isAdmin;
    final String postId;

    ForumCommentDeleteConfirmListener(ForumCommentDetailActivity activity, boolean isAdmin, String postId) {
        this.activity = activity;
        this.isAdmin = isAdmin;
        this.postId = postId;
    }

    @Override
    public void onConfirm() {
        activity.showProgressDialog(activity.getString(R.string.progress_public_delete));
        if (activity.isLogined()) {
            if (isAdmin) {
                // The admin call takes the post id before the user id, the reverse of
                // deleteMyForum below; both pass 2 as the last argument.
                ForumRequestHelper.forumAdminDelete(activity, postId, activity.mLoginBean.id, 2);
            } else {
                ForumRequestHelper.deleteMyForum(activity, activity.mLoginBean.id, postId, 2);
            }
        }
    }
}

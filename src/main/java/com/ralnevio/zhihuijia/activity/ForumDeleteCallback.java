/*
 * After the user confirms, deletes a post through ForumRequestHelper. The isAdmin flag given at
 * construction chooses between the admin deletion request and the owner's own deletion request.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;

class ForumDeleteCallback implements ConfirmCallback {
    final ForumDetailActivity activity;
    final boolean isAdmin;
    final String forumId;

    ForumDeleteCallback(ForumDetailActivity activity, boolean isAdmin, String forumId) {
        this.activity = activity;
        this.isAdmin = isAdmin;
        this.forumId = forumId;
    }

    @Override
    public void onConfirm() {
        activity.showProgressDialog(activity.getString(R.string.progress_public_delete));
        // Both requests need the logged-in user's id from mLoginBean, so nothing is sent unless
        // the activity reports a login.
        if (activity.isLogined()) {
            if (isAdmin) {
                // The argument order differs: the admin call takes the post id before the user id,
                // and the owner call takes them the other way round. Both pass 2 last.
                ForumRequestHelper.forumAdminDelete(activity, forumId, activity.mLoginBean.id, 2);
            } else {
                ForumRequestHelper.deleteMyForum(activity, activity.mLoginBean.id, forumId, 2);
            }
        }
    }
}

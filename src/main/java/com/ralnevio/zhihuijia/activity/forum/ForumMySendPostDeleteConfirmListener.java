/*
 * Carries out the delete of one of the user's sent posts once the confirm dialog is accepted.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.helper.ForumRequestHelper;

class ForumMySendPostDeleteConfirmListener implements ConfirmCallback {
    final ForumMySendPostDeleteListener owner;
    final int position;

    ForumMySendPostDeleteConfirmListener(ForumMySendPostDeleteListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        owner.fragment.showProgressDialog(owner.fragment.getString(R.string.progress_public_delete));
        // The post id is read at confirm time from mForumBBsList by the stored position, so the
        // list must not shift between the tap and the confirm; 1 goes as the last argument, where
        // the comment delete passes 2.
        ForumRequestHelper.deleteMyForum(owner.fragment, owner.fragment.mLoginBean.id, owner.fragment.mForumBBsList.get(position).id + "", 1);
    }
}

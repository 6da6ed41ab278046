/*
 * Handles a delete tap in the sent-post list by opening a confirm dialog.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.listener.IndexCallback;
import com.ralnevio.zhihuijia.utils.DialogUtils;

class ForumMySendPostDeleteListener implements IndexCallback {
    final ForumMySendPostFragment fragment;

    ForumMySendPostDeleteListener(ForumMySendPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(int position) {
        // mDeletePosition is recorded before the dialog opens. The same position goes to the
        // confirm listener, which reaches the fragment through this listener.
        fragment.mDeletePosition = position;
        DialogUtils.createCollectDeleteDialog(fragment.mContext, new ForumMySendPostDeleteConfirmListener(this, position));
    }
}

/*
 * Handles a delete request for a list position by recording it on the activity and opening a
 * confirmation dialog whose listener gets this listener and the position.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.listener.IndexCallback;
import com.ralnevio.zhihuijia.utils.DialogUtils;

/**
 * 取消收藏请求
 */
class ForumDeleteRequestListener implements IndexCallback {
    final MyForumActivity activity;

    ForumDeleteRequestListener(MyForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(int position) {
        // The position is stored before the dialog opens.
        activity.mDeletePosition = position;
        DialogUtils.createCollectDeleteDialog(activity.mContext,
                new ForumDeleteConfirmListener(this,position));
    }
}

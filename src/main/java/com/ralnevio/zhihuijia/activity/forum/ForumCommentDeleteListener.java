/*
 * Turns a delete tap on a reply into a confirm dialog, with the tapped entity stored on the
 * activity first.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.adapter.forum.OnReplyListener;
import com.ralnevio.zhihuijia.data.find.CommentEntity;

class ForumCommentDeleteListener implements OnReplyListener {
    final ForumCommentDetailActivity activity;

    ForumCommentDeleteListener(ForumCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReply(CommentEntity entity) {
        activity.deleteReplyEtemEntity = entity;
        // A null entity is still stored, but no dialog opens.
        if (activity.deleteReplyEtemEntity != null) {
            activity.showDelDialog(activity.deleteReplyEtemEntity.getId(), activity.isAdmin());
        }
    }
}

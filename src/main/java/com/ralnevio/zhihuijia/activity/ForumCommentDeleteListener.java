/*
 * Handles a comment click on the forum detail screen by remembering the comment and opening a
 * delete dialog for it.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.adapter.forum.CommentClickListener;
import com.ralnevio.zhihuijia.data.find.CommentEntity;

class ForumCommentDeleteListener implements CommentClickListener {

    final ForumDetailActivity activity;

    ForumCommentDeleteListener(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentClick(CommentEntity commentEntity) {
        // This is stored before the null check, so a null click clears the remembered comment and
        // shows no dialog. The activity's admin flag is passed to showDelDialog.
        activity.deleteReplyEtemEntity = commentEntity;
        if (commentEntity != null) {
            activity.showDelDialog(commentEntity.getId(), activity.isAdmin());
        }
    }
}

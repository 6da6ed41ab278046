/*
 * Handles a tap on a comment by making it the reply target and opening the reply box with the
 * keyboard shown.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.adapter.forum.OnCommentClickListener;
import com.ralnevio.zhihuijia.data.find.CommentEntity;

class ForumCommentReplyListener implements OnCommentClickListener {
    final ForumCommentDetailActivity activity;

    ForumCommentReplyListener(ForumCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSelected(CommentEntity entity) {
        activity.selCommentEntity = entity;
        activity.initPostEdit(activity.selCommentEntity.getNickname());
        // Focus is requested before the keyboard is shown, so typing lands in replyContentView.
        activity.replyContentView.requestFocus();
        activity.showKeyBoard();
    }
}

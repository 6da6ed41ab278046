/*
 * Opens the comment detail screen for a tapped comment, passing along the post currently shown in
 * ForumDetailActivity.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.activity.forum.ForumCommentDetailActivity;
import com.ralnevio.zhihuijia.adapter.OnCommentActionListener;
import com.ralnevio.zhihuijia.data.find.CommentEntity;

/**
 * 跳转到评论详情
 */
class ForumCommentClickListener implements OnCommentActionListener {
    final ForumDetailActivity activity;

    ForumCommentClickListener(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentAction(CommentEntity commentEntity) {

        // The comment is tagged with the parent post id before launching, so the entity handed
        // over carries the post it belongs to.
        commentEntity.setForumId(activity.forumId);
        ForumCommentDetailActivity.launcher(activity, commentEntity, activity.forumDetail);
    }
}

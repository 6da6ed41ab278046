/*
 * On click, opens the forum self page of the user who wrote the given product comment, using that
 * entity's user id and nickname and the activity's context.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.data.find.ProdDetailsCommentEntity;

/**
 * 评论用户点击listener
 */
class CommentUserClickListener implements View.OnClickListener {

    final ProdDetailsActivity activity;
    final ProdDetailsCommentEntity entity;

    CommentUserClickListener(ProdDetailsActivity activity, ProdDetailsCommentEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ForumSelfActivity.launcher(activity.mContext, entity.getUserid(), entity.getNickname());
    }
}

/*
 * Opens ForumSelfActivity for the comment's author with the same user id and nickname as the
 * avatar listener, giving a second tap target on the comment detail screen; bean is read when
 * clicked.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.view.View;

import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;

class CommentDetailUserClickListener implements View.OnClickListener {
    final OneShoppingCommentDetailActivity activity;

    CommentDetailUserClickListener(OneShoppingCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ForumSelfActivity.launcher(activity.mContext,activity.  bean.getUserid(),
                activity.bean.getNickname());
    }
}

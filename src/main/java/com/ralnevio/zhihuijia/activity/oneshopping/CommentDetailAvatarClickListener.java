/*
 * Opens the profile screen of a comment's author when the avatar on the comment detail screen is
 * tapped, passing the user id and nickname from the activity's bean.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.view.View;

import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;

class CommentDetailAvatarClickListener implements View.OnClickListener {
    final OneShoppingCommentDetailActivity activity;

    CommentDetailAvatarClickListener(OneShoppingCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // bean is read at click time, so the profile opened follows whatever bean holds when
        // tapped.
        ForumSelfActivity.launcher(activity.mContext,activity.  bean.getUserid(),
                activity.bean.getNickname());
    }
}

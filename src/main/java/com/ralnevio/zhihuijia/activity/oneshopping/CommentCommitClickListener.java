/*
 * Wires the title bar's right button on the comment-publishing screen to commitComment, so tapping
 * it submits the comment being written.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class CommentCommitClickListener implements RightClickCallback {
    final OneShoppingPublishCommentActivity activity;

    CommentCommitClickListener(OneShoppingPublishCommentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View right, Object... params) {
        activity.commitComment();
    }
}

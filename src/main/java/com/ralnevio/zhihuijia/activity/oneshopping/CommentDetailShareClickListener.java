/*
 * Connects the right title-bar button of the comment detail screen to share, passing the
 * activity's comment bean as it stands at the moment of the tap.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class CommentDetailShareClickListener implements RightClickCallback {
    final OneShoppingCommentDetailActivity activity;

    CommentDetailShareClickListener(OneShoppingCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View right, Object... params) {
        activity.share(activity.bean);
    }
}

/*
 * Opens OneShoppingCommentActivity from the main forum fragment when its comment view is clicked.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingCommentActivity;
import com.ralnevio.zhihuijia.utils.IntentUtils;

class ForumMainCommentClickListener implements View.OnClickListener {
    final ForumMainFragment fragment;

    ForumMainCommentClickListener(ForumMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // It passes no extras and ignores which view fired the click.
        IntentUtils.startActivity(fragment.mContext, OneShoppingCommentActivity.class);
    }
}

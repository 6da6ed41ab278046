/*
 * Click listener for the comment popup on the forum detail screen. Only the dismiss layout closes
 * the popup, and clicks on any other view id are ignored.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.R;

class ForumCommentPopDismissListener implements View.OnClickListener {
    final ForumDetailActivity activity;

    ForumCommentPopDismissListener(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forum_detail_comment_pop_dismisslayout:
                activity.dismissPopupWindow();
                break;
        }
    }
}

/*
 * Title-bar callback on the forum category screen that opens the post editor and hands over the
 * current category under the extra key "forumSortEntity". Nothing opens when isNetwork() reports
 * no connection.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class ForumPublishEntryListener implements RightClickCallback {
    final ForumSortActivity activity;

    ForumPublishEntryListener(ForumSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View view, Object... objects) {
        if (activity.isNetwork()) {
            Intent intent = new Intent(activity, ForumPublishPostActivity.class);
            intent.putExtra("forumSortEntity", activity.forumSort);
            activity.startActivity(intent);
        }
    }
}

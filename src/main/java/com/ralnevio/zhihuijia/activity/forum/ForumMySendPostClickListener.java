/*
 * Opens the detail screen for a post tapped in the user's own sent-post list.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.activity.ForumDetailActivity;
import com.ralnevio.zhihuijia.adapter.PositionCallback;

class ForumMySendPostClickListener implements PositionCallback {
    final ForumMySendPostFragment fragment;

    ForumMySendPostClickListener(ForumMySendPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionClick(int position) {
        // Looks the post up twice by position, turns its numeric id into a string and passes its
        // type_id.
        ForumDetailActivity.launcher(fragment.mContext, fragment.mForumBBsList.get(position).id + "", fragment.mForumBBsList.get(position).type_id);
    }
}

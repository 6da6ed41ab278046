/*
 * Opens the join-record list for the post shown in ForumDetailActivity. The post is identified by
 * the activity's forumId as read at click time.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.activity.forum.ForumJoinUserRecordActivity;

class ForumJoinRecordClickListener implements View.OnClickListener {

    final ForumDetailActivity activity;

    ForumJoinRecordClickListener(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ForumJoinUserRecordActivity.launcher(activity, activity.forumId);
    }
}

/*
 * Opens ForumSelfActivity for the author of the post at the tapped position, passing that entry's
 * userid and nickname as use_id and use_name.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;

import com.ralnevio.zhihuijia.activity.forum.ForumSelfActivity;
import com.ralnevio.zhihuijia.listener.NameClickCallback;

/**
 * 论坛名字点击 跳转自己的论坛
 */
class MyForumUserClickListener implements NameClickCallback {
    final MyForumActivity activity;

    MyForumUserClickListener(MyForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(int position) {
        // Both extras are read from the same list entry, so they describe one user.
        Intent intent = new Intent(activity.mContext, ForumSelfActivity.class);
        intent.putExtra("use_id", activity.mForumBBsList.get(position).userid);
        intent.putExtra("use_name", activity.mForumBBsList.get(position).nickname);
        activity.startActivity(intent);
    }
}

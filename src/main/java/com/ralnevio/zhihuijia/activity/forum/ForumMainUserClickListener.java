/*
 * Opens a user's own page from a position in the main forum list.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Intent;

import com.ralnevio.zhihuijia.listener.PositionCallback;

class ForumMainUserClickListener implements PositionCallback {
    final ForumMainFragment fragment;

    ForumMainUserClickListener(ForumMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(int position) {
        Intent intent = new Intent(fragment.mContext, ForumSelfActivity.class);
        // The user id and nickname of the post at that position go under use_id and use_name; the
        // position must be a valid index into forumBBsList.
        intent.putExtra("use_id", fragment.forumBBsList.get(position).userid);
        intent.putExtra("use_name", fragment.forumBBsList.get(position).nickname);
        fragment.mContext.startActivity(intent);
    }
}

/*
 * Opens a user's own page from a position in the sent-post list.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Intent;

import com.ralnevio.zhihuijia.listener.PositionCallback;

class ForumMySendPostUserClickListener implements PositionCallback {
    final ForumMySendPostFragment fragment;

    ForumMySendPostUserClickListener(ForumMySendPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(int position) {
        Intent intent = new Intent(fragment.mContext, ForumSelfActivity.class);
        // Passes the poster's userid and nickname as use_id and use_name, the same extras the
        // other lists in this package use for ForumSelfActivity.
        intent.putExtra("use_id", fragment.mForumBBsList.get(position).userid);
        intent.putExtra("use_name", fragment.mForumBBsList.get(position).nickname);
        fragment.mContext.startActivity(intent);
    }
}

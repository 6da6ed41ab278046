/*
 * Opens the profile screen of the tapped post's author, passing user id and nickname from the
 * activity's forumBBsList and using the activity itself as context.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Intent;

import com.ralnevio.zhihuijia.listener.PositionCallback;

/**
 *
 * 圈子中的帖子item的点击事件
 */
class PostMainUserClickListener implements PositionCallback {

	private final ForumPostMainActivity owner;

	PostMainUserClickListener(ForumPostMainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void accept(int t) {
		Intent intent = new Intent(owner, ForumSelfActivity.class);
		intent.putExtra("use_id", owner.forumBBsList.get(t).userid);
		intent.putExtra("use_name", owner.forumBBsList.get(t).nickname);
		owner.startActivity(intent);
	}
	
}

/*
 * Opens the profile screen of the author of the tapped "my posts" row, handing over the user id
 * and nickname as extras.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Intent;

import com.ralnevio.zhihuijia.listener.PositionCallback;

/**
 *
 * "我的发布"item的点击,进入个人详情
 */
class MySportSendUserClickListener implements PositionCallback {

	private final ForumMySportSendFragment owner;

	MySportSendUserClickListener(ForumMySportSendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void accept(int t) {
		Intent intent = new Intent(owner.mContext, ForumSelfActivity.class);
		// The extra keys "use_id" and "use_name" are the same ones every profile launch in this
		// package uses.
		intent.putExtra("use_id", owner.mForumBBsList.get(t).userid);
		intent.putExtra("use_name", owner.mForumBBsList.get(t).nickname);
		owner.mContext.startActivity(intent);
	}
	
}

/*
 * Tapping the sign-up counter inside a "my posts" row opens the join-record screen for that post,
 * keyed by its id as a string.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.listener.SelectCallback;

/**
 *
 * 点击"我的发布"item内的我是第N个报名啦的控件
 */
class MySportSendJoinClickListener implements SelectCallback {

	private final ForumMySportSendFragment owner;

	MySportSendJoinClickListener(ForumMySportSendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void accept(int t) {
		ForumJoinUserRecordActivity.launcher(owner.mContext, owner.mForumBBsList.get(t).id + "");
	}
	
}

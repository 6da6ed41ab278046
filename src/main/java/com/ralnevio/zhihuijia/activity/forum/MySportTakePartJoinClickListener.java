/*
 * Tapping the participant counter in a "my participation" row opens the join-record screen for
 * that post, identified by its id as a string.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.listener.SelectCallback;

/**
 *
 * "我的参与"点击我是第N个参加啦 点击事件
 */
class MySportTakePartJoinClickListener implements SelectCallback {

	private final ForumMySportTakePatyFragment owner;

	MySportTakePartJoinClickListener(ForumMySportTakePatyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void accept(int t) {
		ForumJoinUserRecordActivity.launcher(owner.mContext, owner.mForumBBsList.get(t).id + "");
	}
	
}

/*
 * Opens the detail screen for the tapped "my participation" row, passing the post id as a string
 * together with its type id.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.activity.ForumDetailActivity;
import com.ralnevio.zhihuijia.listener.ItemCallback;

/**
 *
 * "我的参与"item的点击,进入帖子详情
 */
class MySportTakePartItemClickListener implements ItemCallback {

	private final ForumMySportTakePatyFragment owner;

	MySportTakePartItemClickListener(ForumMySportTakePatyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void accept(int t) {
		// Index t must be a valid position in mForumBBsList.
		ForumDetailActivity.launcher(owner.mContext, owner.mForumBBsList.get(t).id + "",owner.mForumBBsList.get(t).type_id);
	}
	
}

/*
 * Opens the detail screen for the tapped row of the vote-sending list, passing the post id as a
 * string and its type id.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.activity.ForumDetailActivity;
import com.ralnevio.zhihuijia.adapter.PositionCallback;

/**
 *
 * "我的发布"item的点击,进入投票详情
 */
class MyVoteSendItemClickListener implements PositionCallback {
	
	private final ForumMyVoteSendFragment owner;

	MyVoteSendItemClickListener(ForumMyVoteSendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPositionClick(int position) {
		// Position must be within mForumBBsList.
		ForumDetailActivity.launcher(owner.mContext, owner.mForumBBsList.get(position).id + "",owner.mForumBBsList.get(position).type_id);
	}
	
}

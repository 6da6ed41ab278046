/*
 * Opens the detail screen for the tapped post in the circle list, using the activity itself as the
 * context and passing the post id as a string and its type id.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.activity.ForumDetailActivity;
import com.ralnevio.zhihuijia.adapter.forum.OnPositionSelectedListener;

/**
 *
 * 圈子中帖子的点击,进入帖子详情
 */
class PostMainItemClickListener implements OnPositionSelectedListener {

	private final ForumPostMainActivity owner;

	PostMainItemClickListener(ForumPostMainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPositionSelected(int position) {
		ForumDetailActivity.launcher(owner, owner.forumBBsList.get(position).id + "",owner.forumBBsList.get(position).type_id);
	}
	
}

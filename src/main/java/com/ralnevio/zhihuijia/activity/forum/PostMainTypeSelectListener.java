/*
 * Maps the tapped option of the publish-type dialog to a publish screen and starts it with the
 * current category attached.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.content.Intent;

import com.ralnevio.zhihuijia.activity.ForumPublishPostActivity;
import com.ralnevio.zhihuijia.adapter.forum.OnPositionSelectedListener;
import com.ralnevio.zhihuijia.enums.ForumScreenType;

/**
 * 选择发布类型后进入对应的发布页面
 */
class PostMainTypeSelectListener implements OnPositionSelectedListener {
	private final ForumPostMainActivity owner;

	PostMainTypeSelectListener(ForumPostMainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPositionSelected(int position) {
		String[] titles=owner.screenTypeDialog.getOptions();
		Intent intent = new Intent();
		// The option label, not its index, picks the screen: codes 1, 2 and 3 select
		// ForumPublishPostActivity, ForumPublishVoteActivity and ForumPublishHDActivity.
		int tag=ForumScreenType.codeForLabel(titles[position]);
		switch (tag) {
			case 1:
				intent.setClass(owner, ForumPublishPostActivity.class);
				// Each publish screen gets the category under the key "forumSortEntity".
				intent.putExtra("forumSortEntity", owner.categoryEntity);
				break;
			case 2:
				intent.setClass(owner, ForumPublishVoteActivity.class);
				intent.putExtra("forumSortEntity", owner.categoryEntity);
				break;
			case 3:
				intent.setClass(owner, ForumPublishHDActivity.class);
				intent.putExtra("forumSortEntity", owner.categoryEntity);
				break;
			default:
				break;
		}
		owner.startActivity(intent);
	}
}

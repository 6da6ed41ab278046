package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.listener.ClickCallback;

/**
 *
 * 发布筛选框的消失后的回调事件
 */
class PostMainTypeLayoutListener implements ClickCallback {

	private final ForumPostMainActivity owner;

	PostMainTypeLayoutListener(ForumPostMainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void accept(int t) {
		// The value of t goes straight to setVisibility, so callers pass a View visibility
		// constant.
		owner.postTypeLayout.setVisibility(t);
	}
	
}

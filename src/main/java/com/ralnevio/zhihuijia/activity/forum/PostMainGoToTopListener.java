/*
 * Passes the visibility value reported by the scroll callback straight to the back-to-top button,
 * so t must be a View visibility constant.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.callback.BottomScrollListener;

/**
 *
 * 返回顶部按钮的显隐回调
 */
class PostMainGoToTopListener implements BottomScrollListener {

	private final ForumPostMainActivity owner;

	PostMainGoToTopListener(ForumPostMainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onVisibilityChanged(int t) {
		owner.goToTopIv.setVisibility(t);
	}
	
}

/*
 * Connects the pull-to-refresh library's two-way listener to the circle activity: both directions
 * call pullDownThread, and pull-down first resets mPage to 0 to start over.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 *
 * 下拉刷新
 */
class PostMainPullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private final ForumPostMainActivity owner;

	PostMainPullToRefreshListener(ForumPostMainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.mPage = 0;
		owner.pullDownThread();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.pullDownThread();
	}
	
}

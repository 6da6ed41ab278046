/*
 * Connects pull-to-refresh gestures on RedPacketGetDetailActivity's list to the activity. Pulling
 * down sets page to 0 and then reloads through initDataFromThread, while pulling up calls
 * getListData and leaves page unchanged.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RedPacketGetRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final RedPacketGetDetailActivity activity;

	RedPacketGetRefreshListener(RedPacketGetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// 刷新的时候直接从第一页开始
		activity.page = 0;
		activity.initDataFromThread();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		activity.getListData();
	}
}

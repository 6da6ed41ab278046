/*
 * Connects pull-to-refresh on RedPacketNotGetDetailActivity's list. Pulling down sets page to 0
 * before reloading through initDataFromThread, and pulling up calls getListData without changing
 * page.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RedPacketNotGetRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final RedPacketNotGetDetailActivity activity;

	RedPacketNotGetRefreshListener(RedPacketNotGetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		activity.page = 0;
		activity.initDataFromThread();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		activity.getListData();
	}
}

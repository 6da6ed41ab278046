/*
 * Pull-down refresh handler for the banned-user list; it resets paging on the owning activity and
 * reloads.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.view.listview.RefreshListener;

/**
 *
 * 下拉刷新
 */
class BannedListRefreshListener implements RefreshListener {

	private final ForumBannedListActivity owner;

	BannedListRefreshListener(ForumBannedListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		// Paging goes back to index 0 before the reload starts.
		owner.mListHelper.setPageIndex(0);
		owner.getBBsforbidListThread();
	}
	
}

package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.view.listview.OnRefreshListener;

/**
 *
 * 下拉刷新
 */
class BannedListRefreshListener implements OnRefreshListener {

	private final ForumBannedListActivity owner;

	BannedListRefreshListener(ForumBannedListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.mListHelper.setPageIndex(0);
		owner.getBBsforbidListThread();
	}
	
}

/*
 * Pull-to-refresh handler for the vote-sending list: pull-down resets the fragment's page to 0 and
 * reloads, and pull-up reloads with the current page.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

/**
 *
 * 我投的票 的下拉刷新
 */
class MyVoteSendPullListener implements PullRefreshListener<ListView> {

	private final ForumMyVoteSendFragment owner;

	MyVoteSendPullListener(ForumMyVoteSendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
		// Resetting first makes getForumListData see page 0.
		owner.mPage = 0;
		owner.getForumListData();
		
	}

	@Override
	public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
		owner.getForumListData();
		
	}
	
}

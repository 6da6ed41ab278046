/*
 * Ties list paging to the pull gestures of the list view.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

class UsedListRefreshListener2 implements PullRefreshListener<ListView> {

	final UsedListActivity activity;

	UsedListRefreshListener2(UsedListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshView<ListView> pullRefreshView) {
		// Pull-down resets page to 0 so the first page is fetched again. Pull-up requests with
		// page left as it stands.
		activity.page = 0;
		activity.getUsedListData();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshView<ListView> pullRefreshView) {
		activity.getUsedListData();
	}
	
}

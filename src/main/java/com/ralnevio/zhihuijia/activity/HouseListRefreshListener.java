/*
 * Handles the house list's pull gestures. Pulling down resets page to 0 before reloading, while
 * pulling up reloads with whatever page the activity currently holds.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

class HouseListRefreshListener implements 
		PullRefreshListener<ListView> {

	final HouseListActivity activity;

	HouseListRefreshListener(HouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
		this.activity.page = 0;
		this.activity.getHouseListData();
	}
	
	@Override
	public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
		this.activity.getHouseListData();
	}

}

/*
 * Handles the village list's pull gestures. Pulling down resets page to 0 and reloads through
 * getVillageList, while pulling up reloads with whatever page the activity currently holds.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

class VillageListRefreshListener implements
		PullRefreshListener<ListView> {

	final HouseVillageActivity activity;

	VillageListRefreshListener(HouseVillageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
		this.activity.page = 0;
		this.activity.getVillageList();
	}
	
	@Override
	public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
		this.activity.getVillageList();
	}

}

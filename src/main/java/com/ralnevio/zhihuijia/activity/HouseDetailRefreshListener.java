/*
 * Connects the detail screen's pull-to-refresh scroll view to the activity. Pulling down and
 * pulling up both call getHouseInfoData, so neither direction changes any paging state here.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HouseDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

	final HouseDetailActivity activity;

	HouseDetailRefreshListener(HouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> scrollView) {
		this.activity.getHouseInfoData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> scrollView) {
		this.activity.getHouseInfoData();
	}

}

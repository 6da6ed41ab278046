/*
 * Maps both pull gestures of the scroll view to one reload: pulling down or up each calls
 * getusedInfoData, and neither gesture changes any paging field here.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UsedDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

	final UsedDetailActivity activity;

	UsedDetailRefreshListener(UsedDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.getusedInfoData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.getusedInfoData();
	}
	
}

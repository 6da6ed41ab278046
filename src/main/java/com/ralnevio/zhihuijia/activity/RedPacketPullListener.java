/*
 * Pull-to-refresh listener for the red packet scroll view. Pulling up loads data through
 * getMyRedPacketData, while pulling down does nothing.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RedPacketPullListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
	final MyRedPacketActivity activity;
	
	RedPacketPullListener(MyRedPacketActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.getMyRedPacketData();
	}

}

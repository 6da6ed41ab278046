/*
 * Pull-to-refresh callback for the sport list: pulling down calls pullDownThread and pulling up
 * calls pullUpThread, and both ignore the PullToRefreshBase argument.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SportPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	 final ForumSportActivity activity;

	 SportPullRefreshListener(ForumSportActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.pullDownThread();
	 }

	 @Override
	 public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.pullUpThread();
	 }
}

/*
 * Load-more callback for the banned-users list; each load-more request calls the activity's
 * getBBsforbidListThread.
 */
package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.view.listview.LoadMoreListener;

 class BannedListRefreshListener2 implements LoadMoreListener {

	 final ForumBannedListActivity activity;

	 BannedListRefreshListener2(ForumBannedListActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onLoadMore() {
        activity.getBBsforbidListThread();
	 }
}

/*
 * Forwards a load-more request to the activity's getRCShopList without touching mListHelper's page
 * index, unlike the refresh listener.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.view.listview.LoadMoreListener;

class RecommendShopLoadMoreListener implements LoadMoreListener {
	final RecommendShopListActivity activity;

	RecommendShopLoadMoreListener(RecommendShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.getRCShopList();
	}

}

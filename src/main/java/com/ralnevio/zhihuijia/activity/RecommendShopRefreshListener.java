/*
 * Restarts the recommended shop list by setting mListHelper's page index to 0 before calling the
 * activity's getRCShopList.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.view.listview.RefreshListener;

class RecommendShopRefreshListener implements RefreshListener {
	final RecommendShopListActivity activity;

	RecommendShopRefreshListener(RecommendShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// 刷新的时候,从第一页重新加载
		activity.mListHelper.setPageIndex(0);
		activity.getRCShopList();
	}

}

/*
 * Forwards the list's load-more event straight to MyOrderActivity.onLoadMore without keeping any
 * state of its own.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.view.listview.LoadMoreListener;

class OrderLoadMoreListener implements LoadMoreListener {
	final MyOrderActivity activity;
	
	OrderLoadMoreListener(MyOrderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.onLoadMore();
	}

}

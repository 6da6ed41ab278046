/*
 * Forwards the list's refresh event straight to MyOrderActivity.refresh with no extra state.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.view.listview.RefreshListener;

class OrderRefreshListener implements RefreshListener {
	final MyOrderActivity activity;
	
	OrderRefreshListener(MyOrderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refresh();
	}

}

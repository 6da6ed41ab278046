/*
 * Pull-refresh handler for orders: pulling down resets page to 0 and reloads, pulling up fetches
 * with the current page and status.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

//下拉刷新监听器
class OrderListRefreshListener implements PullRefreshListener<ListView> {

	final TakeAwayOrderFragment fragment;

	OrderListRefreshListener(TakeAwayOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
		fragment.page = 0;
		fragment.getData(fragment.page,fragment.status);
	}

	@Override
	public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
		// page is used as it stands; it is not changed here.
		fragment.getData(fragment.page,fragment.status);

	}

}

/*
 * Pull-to-refresh listener for the used list. Pulling down resets page to 0 before reloading, and
 * pulling up reloads with page unchanged.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

class UsedListRefreshListener implements PullRefreshListener<ListView> {
	final MyUsedActivity activity;
	
	UsedListRefreshListener(MyUsedActivity activity){
		this.activity = activity;
	}

	@Override
    public void onPullDownToRefresh(PullRefreshView<ListView> view){
		// Without this reset a pull-down would reload at whatever page the list had reached.
		activity.page = 0;
		activity.getUsedListData();
    }

	@Override
    public void onPullUpToRefresh(PullRefreshView<ListView> view)
    {
        activity.getUsedListData();
    }
}

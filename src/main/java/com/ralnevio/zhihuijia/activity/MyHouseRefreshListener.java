/*
 * Handles pull-refresh on the house list. Pull-down resets page to 0 and calls getHouseListData,
 * while pull-up calls it without touching page, so the current page value picks between a reload
 * and loading more.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

class MyHouseRefreshListener implements PullRefreshListener<ListView> {
    final MyHouseActivity activity;

    MyHouseRefreshListener(MyHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
        activity. page = 0;
        activity.getHouseListData();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
        activity.getHouseListData();
    }
}

/*
 * Wires pull-to-refresh for the search result list. Pulling down does nothing, while pulling up
 * calls the activity's searchInfoThread to fetch more results.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final SupermarketSearchActivity activity;

    SearchListRefreshListener(SupermarketSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        activity.searchInfoThread();
    }
}

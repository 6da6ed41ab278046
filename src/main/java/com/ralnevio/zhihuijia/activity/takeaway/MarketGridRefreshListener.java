/*
 * Connects the supermarket product grid's pull-to-refresh gestures to the activity.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MarketGridRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView>
{
    final SupermarketMainActivity activity;

    MarketGridRefreshListener(SupermarketMainActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView)
    {
        // Pulling down loads nothing and ends the refresh indicator at once, so the spinner does
        // not stay on screen.
        refreshView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView)
    {
        // Pulling up asks the activity for more market data, passing null as the argument.
        activity.requestMarketData(null);
    }
}

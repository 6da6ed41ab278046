/*
 * Handles pull-to-refresh on the exchange result list. Both directions call exchangeResultRecord,
 * and only the page counter decides whether it reloads or loads more.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ExchangeResultRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyMoneyExchangeResultActivity activity;

    ExchangeResultRefreshListener(MyMoneyExchangeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refresh) {
        // Resetting mPage to 0 makes the following request start again from the first page.
        activity.mPage = 0;
        activity. exchangeResultRecord();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refresh) {
        activity. exchangeResultRecord();
    }
}

/*
 * Forwards the pull gestures of the commodity list to the fragment: pulling down calls
 * onPullToDownRefresh and pulling up calls onPullToUpRefresh, and the refresh view argument is
 * ignored.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FindCommodityPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final FindCommodityFragment fragment;

    FindCommodityPullListener(final FindCommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshBase) {
        fragment.onPullToDownRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshBase) {
        fragment.onPullToUpRefresh();
    }
}

/*
 * Passes the two gestures of the pull-to-refresh grid straight to FindCommodityFragment: pulling
 * down calls onPullToDownRefresh and pulling up calls onPullToUpRefresh, with no checks of its
 * own.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommodityPullListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final FindCommodityFragment commodityFragment;

    CommodityPullListener(FindCommodityFragment fragment) {
        commodityFragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        commodityFragment.onPullToDownRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        commodityFragment.onPullToUpRefresh();
    }
}

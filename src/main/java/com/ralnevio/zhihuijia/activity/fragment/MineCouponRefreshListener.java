/*
 * Pull-to-refresh events from the coupon list are forwarded to the fragment's refreshData.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.view.listview.RefreshListener;

/**
 * desc: 刷新
 */
class MineCouponRefreshListener implements RefreshListener {

    private final MineCouponFragment fragment;

    MineCouponRefreshListener(MineCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}

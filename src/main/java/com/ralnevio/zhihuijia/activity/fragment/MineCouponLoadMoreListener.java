/*
 * Load-more events from the coupon list call getCouponListData with false, while refreshes go
 * through refreshData instead.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.view.listview.LoadMoreListener;

/**
 * desc: 加载更多
 */
class MineCouponLoadMoreListener implements LoadMoreListener {

    private final MineCouponFragment fragment;

    MineCouponLoadMoreListener(MineCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.getCouponListData(false);
    }
}

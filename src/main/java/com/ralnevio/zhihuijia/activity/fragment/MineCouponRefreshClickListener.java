/*
 * A click on the attached view reloads the coupon list through refreshData, the same path as
 * pull-to-refresh.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;

/**
 * desc: 刷新回调
 */
class MineCouponRefreshClickListener implements View.OnClickListener {

    private final MineCouponFragment fragment;

    MineCouponRefreshClickListener(MineCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshData();
    }
}

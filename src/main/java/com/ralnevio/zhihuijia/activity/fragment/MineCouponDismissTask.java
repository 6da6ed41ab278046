/*
 * Runnable that dismisses the coupon fragment's notice popup window when run.
 */
package com.ralnevio.zhihuijia.activity.fragment;

/**
 * desc: 消息dismiss-
 */
class MineCouponDismissTask implements Runnable {

    private final MineCouponFragment fragment;

    MineCouponDismissTask(MineCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.noticePopupWindow.dismiss();
    }
}

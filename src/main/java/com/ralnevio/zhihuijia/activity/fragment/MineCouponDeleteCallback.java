/*
 * On confirmation, deletes the selected expired coupon, then dismisses the delete dialog and
 * clears the fragment's reference to it.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

/**
 * desc: 删除失效优惠券
 */
class MineCouponDeleteCallback implements ConfirmCallback {

    private final MineCouponFragment fragment;

    MineCouponDeleteCallback(MineCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // With no selected coupon, id 0 is passed to delPastCoupon.
        int couponId = 0;
        if(fragment.selbean !=null){
            couponId = fragment.selbean.getId();
        }
        fragment.delPastCoupon(couponId);
        fragment.mDelDialog.dismiss();
        fragment.mDelDialog = null;
    }
}

/*
 * Confirm callback that resets the cached pay-success flag to false, then starts MyOrderActivity
 * with extra code 2 from mActivity and finishes that activity.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.cache.CacheUtils;

class PaySuccessToOrderListCallback implements ConfirmCallback {

    final OrderSubmitActivity activity;

    PaySuccessToOrderListCallback(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The flag is cleared before navigating, so it is already false when the order list opens.
        CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
        Intent it = new Intent(activity.mActivity, MyOrderActivity.class);
        it.putExtra("code", 2);
        activity.mActivity.startActivity(it);
        activity.mActivity.finish();
    }

}

/*
 * Runs when the user confirms the cancel dialog, sending a cancel request for the listener's order
 * id on behalf of the logged-in user of the listener's activity.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.helper.OrderRequestHelper;

class OrderCancelConfirmCallback implements ConfirmCallback {

    final OrderCancelListener listener;

    OrderCancelConfirmCallback(OrderCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        OrderRequestHelper.cancelOrder(listener.activity,
                listener.activity.mLoginBean.id, listener.orderId);
    }

}

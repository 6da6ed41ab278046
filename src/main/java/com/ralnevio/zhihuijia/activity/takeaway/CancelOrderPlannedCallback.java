/*
 * Confirm action for the cancel dialog shown when checkTime passes on the planned time. It sends
 * the same cancel request, user id plus order id, as the immediate path.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import com.ralnevio.zhihuijia.data.helper.OrderRequestHelper;
import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class CancelOrderPlannedCallback implements ConfirmCallback {
    final CancelOrderClickListener parent;
    CancelOrderPlannedCallback(CancelOrderClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onConfirm() {
        OrderRequestHelper
                .cancelOrder(parent.activity, parent.activity.mLoginBean.id,
                        parent.activity.entity.getOrderId());
    }
}

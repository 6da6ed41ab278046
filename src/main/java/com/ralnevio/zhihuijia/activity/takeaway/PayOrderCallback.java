/*
 * Confirm action for paying the current order: it sends an order-status update with value 6 for
 * the order id, using the stored user.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;

class PayOrderCallback implements ConfirmCallback {
    final TakeAwayOrderDetailsActivity activity;

    PayOrderCallback(TakeAwayOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        LoginBean user = (LoginBean) activity.mUserPreference.getObject("APP_USER_KEY");
        // Without a stored user no request is made.
        if (user != null) {
            TakeAwayRequestHelper.outOrderStatus(activity, user.id, activity.orderBean.orderid, 6, "");
        }
    }
}

/*
 * On click, opens OrderQRCodeActivity for the current order, passing its order id under order_id;
 * myOrder must be loaded before the click.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Bundle;
import android.view.View;

class OrderQRCodeClickListener implements View.OnClickListener {

    final OrderSubmitActivity activity;

    OrderQRCodeClickListener(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putString("order_id", activity.myOrder.orderid);
        activity.showActivity(activity, OrderQRCodeActivity.class, data);
    }
}

/*
 * On click, opens a WebViewActivity with the logistics title and a tracking page built from the
 * current order's express type and number.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Bundle;
import android.view.View;

import com.ralnevio.zhihuijia.R;

class OrderLogisticsClickListener implements View.OnClickListener {

    final OrderSubmitActivity activity;

    OrderLogisticsClickListener(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        // Arguments 1 and 2 of the format take the type and number in that order; myOrder must
        // already be loaded when clicked.
        data.putString("uri_key", String.format("https://www.orders-portal.example/wweb_8/express.php?type=%1$s&postid=%2$s",
                String.valueOf(activity.myOrder.express_type), String.valueOf(activity.myOrder.express_no)));
        data.putString("name", activity.getString(R.string.title_webview_order_logistics));
        activity.showActivity(activity, WebViewActivity.class, data);
    }
}

/*
 * Receives a payment result broadcast and branches on its int extra code: 200 shows a progress
 * dialog and sends an order upgrade request answered through updateHandler, and 201 or 202 is
 * passed on to weixinPayToOrder.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;
import com.ralnevio.zhihuijia.wxapi.config.AppConfig;

class OrderPayResultReceiver extends BroadcastReceiver {

    final OrderSubmitActivity activity;

    OrderPayResultReceiver(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing code yields -1, which matches no case, so the broadcast is ignored.
        int code = intent.getIntExtra("code", -1);
        switch (code) {
            case 200:
                activity.showProgressDialog("支付正在处理中...");
                // The user is loaded from stored preferences under APP_USER_KEY rather than taken
                // from mLoginBean.
                final LoginBean loginBean = (LoginBean) activity.mUserPreference.getObject("APP_USER_KEY");
                FindRequestHelper.upgradeOrders(activity,
                        AppConfig.attach,
                        loginBean.id,
                        2,
                        activity.updateHandler);
                break;
            case 201:
                activity.weixinPayToOrder(201);
                break;
            case 202:
                activity.weixinPayToOrder(202);
                break;
        }
    }
}

/*
 * WeChat payment-result receiver for the commit-order screen; it acts on the "code" extra whatever
 * the broadcast action is.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.TakeAwayRequestHelper;
import com.ralnevio.zhihuijia.wxapi.config.AppConfig;

class WeixinPayReceiver extends BroadcastReceiver {
    final TakeAwayCommitOrderActivity activity;

    WeixinPayReceiver(TakeAwayCommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Code 200 shows progress and asks the server for the status via outOrderStatusHandler
        // with AppConfig.attach and 2, with the answer arriving on updateHandler. Codes 201 and
        // 202 go to weixinPayToOrder. A missing extra reads as -1 and, like any other code, is
        // ignored.
        int errCode = intent.getIntExtra("code", -1);
        switch (errCode) {
            case 200:
                activity.showProgressDialog("支付正在处理中...");
                LoginBean user = (LoginBean) activity.mUserPreference.getObject("APP_USER_KEY");
                TakeAwayRequestHelper.outOrderStatusHandler(activity.getApplicationContext(),
                        user.id, AppConfig.attach, 2, activity.updateHandler);
                break;
            case 201:
                activity.weixinPayToOrder(201);
                break;
            case 202:
                activity.weixinPayToOrder(202);
                break;
            default:
                break;
        }
    }
}

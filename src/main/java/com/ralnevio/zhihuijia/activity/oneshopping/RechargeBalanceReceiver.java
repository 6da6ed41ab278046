/*
 * Requeries the pay screen's balance through queryMyBalanceThread when the recharge broadcast
 * arrives.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//充值更新余额
class RechargeBalanceReceiver extends BroadcastReceiver {
    final OneShoppingOrderPayActivity activity;

    RechargeBalanceReceiver(OneShoppingOrderPayActivity activity){
        this.activity = activity;
    }
    public void onReceive(Context context, Intent intent) {
        // Only the "csl.recharge.money.broadcast" action starts the query; other actions are
        // ignored.
        if (intent.getAction().equals("csl.recharge.money.broadcast")) {
            activity.queryMyBalanceThread();
        }

    }

}

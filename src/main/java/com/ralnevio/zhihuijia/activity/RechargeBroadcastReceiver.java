/*
 * Reloads the balance through getMyBalanceCount when a csl.recharge.money.broadcast arrives. Any
 * other action is ignored, so registering extra actions on this receiver has no effect.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收者，接收充值的广播，刷新余额
 */
class RechargeBroadcastReceiver extends BroadcastReceiver {
    final MyMoneyActivity activity;

    RechargeBroadcastReceiver(MyMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("csl.recharge.money.broadcast")) {
            activity. getMyBalanceCount();
        }
    }
}

/*
 * On the recharge-close action, shows a progress dialog and posts RechargeFinishTask to run one
 * second later; other actions are ignored.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class RechargeCloseReceiver extends BroadcastReceiver {
	final MyMoneyRechargeActivity activity;
	RechargeCloseReceiver(MyMoneyRechargeActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("csl.recharge.money.close.broadcast")){	
	activity.showProgressDialog("正在努力充值中...");
	Handler handler = new Handler();
	handler.postDelayed(new RechargeFinishTask(this), 1000);
		}
	}

}

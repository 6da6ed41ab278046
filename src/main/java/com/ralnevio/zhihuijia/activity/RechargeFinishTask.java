/*
 * Delayed end of a recharge. It closes the progress dialog, removes CAHCE_RECHARGE_WEIXIN from the
 * cache, broadcasts locally and finishes the activity reached through the receiver.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralnevio.zhihuijia.cache.CacheUtils;

class RechargeFinishTask implements Runnable {
	final RechargeCloseReceiver receiver;
	RechargeFinishTask(RechargeCloseReceiver receiver)
	{
		this.receiver = receiver;
	}
	@Override
	public void run() {
				receiver.activity.cancelProgressDialog();
	CacheUtils.remove("CAHCE_RECHARGE_WEIXIN");
	// The broadcast is local, so only receivers registered with LocalBroadcastManager get it.
	LocalBroadcastManager.getInstance(receiver.activity.mActivity)
	.sendBroadcast(new Intent("csl.recharge.money.broadcast"));
	receiver.activity.finish();
		
	}

}

/*
 * Receives messages whose obj is a NetStatus and acts on the WXPayEntryActivity it was built with.
 * When the tag is 5648 and info equals "500", it sends a local pay-success broadcast, finishes the
 * activity and requests garbage collection.
 */
package com.ralnevio.zhihuijia.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.ralnevio.zhihuijia.data.helper.NetStatus;

class PayHandler extends Handler {
	final WXPayEntryActivity activity;
	PayHandler(WXPayEntryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a NetStatus: any other type fails this cast, and a null obj fails when
		// reponseTag is read.
		NetStatus status = (NetStatus)msg.obj;
		switch (status.reponseTag) {
		case 5648:
			if ("500".equals(status.info)) {
				LocalBroadcastManager custBroad = LocalBroadcastManager.getInstance(activity.getApplicationContext());
				Intent intent = new Intent("csl.takeaway.pay.succed.broadcast");
				custBroad.sendBroadcast(intent);
				activity.finish();
				System.gc();
			}
			break;
		default:
			break;
		}
	}
}

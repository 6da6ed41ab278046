/*
 * Handles payment-result messages on the looper it is given, and always dismisses the progress
 * dialog first. Message 1 carries a NetStatus. It broadcasts a local order-refresh action. Then,
 * by its info code, it either opens the order list and closes this screen, or toasts that the
 * order is gone, or reports an error. Message 2 reports an error directly.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.helper.NetStatus;

class StripePayHandler extends Handler {

	final StripePayActivity activity;

	StripePayHandler(StripePayActivity activity, Looper looper){
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelProgressDialog();
		switch (msg.what) {
			case 1: {
				NetStatus entity = (NetStatus) msg.obj;
				// The refresh broadcast goes out for every message-1 result, before its info code
				// is checked.
				LocalBroadcastManager.getInstance(activity.mActivity.getApplicationContext()).sendBroadcast(
						new Intent("csl.order.pay.refresh.action"));
				// "500": paid, "501": order no longer exists
				if ("500".equals(entity.info)) {
					activity.handleSuccess();
					Intent intent = new Intent(activity.mActivity, MyOrderActivity.class);
					// The order list opens with extra code 2 and this payment screen is finished,
					// so back does not return here.
					intent.putExtra("code", 2);
					activity.mActivity.startActivity(intent);
					activity.mActivity.finish();
				} else if ("501".equals(entity.info)) {
					ViewInject.toast("订单不存在,可能下单时间已超过15分钟被移除了!");
				} else {
					activity.handleError(null);
				}
				break;
			}
			case 2: {
				activity.handleError(null);
				break;
			}
        }
	}

}

/*
 * Runs the Alipay PayTask on a background thread and forwards its raw result string, as a message
 * with what 1, to the order's resultHandler.
 */
package com.ralnevio.zhihuijia.pay;

import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

	final AlipayOrder order;
	final String payInfo;

	PayRunnable(AlipayOrder order, String payInfo) {
		this.order = order;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(order.activity);

		String result = alipay.pay(payInfo);

		// Prepares a looper on this thread so a handler created here can use it. Looper.loop then
		// blocks this thread to dispatch the message; each pay() call starts a new thread, so
		// prepare runs once per thread.
		Looper.prepare();

		if (order.resultHandler == null) {
			order.resultHandler = new PayResultHandler( order);
		}

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;

		order.resultHandler.sendMessage(msg);

		Looper.loop();
	}
}

/*
 * Asks the Alipay SDK whether an account exists and posts the boolean as message 2 to the order's
 * result handler, whose handling of that message starts the payment.
 */
package com.ralnevio.zhihuijia.pay;

import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AccountCheckThread implements Runnable {
	final AlipayOrder payActivity;

	AccountCheckThread(AlipayOrder payActivity) {
		this.payActivity = payActivity;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask payTask = new PayTask(payActivity.activity);
		boolean isExist = payTask.checkAccountIfExist();
		// A Looper must be prepared before a Handler can be created on this thread. loop() then
		// keeps the thread serving messages.
		Looper.prepare();

		if (payActivity.resultHandler == null) {
			payActivity.resultHandler = new PayResultHandler(payActivity);
		}
		Message msg = new Message();
		msg.what = 2;
		msg.obj = isExist;
		payActivity.resultHandler.sendMessage(msg);

		Looper.loop();
	}
}

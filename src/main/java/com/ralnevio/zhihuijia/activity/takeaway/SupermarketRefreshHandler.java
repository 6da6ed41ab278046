/*
 * On any message, recounts the cart with caluteShopcartCount and then tells marketShopAdapter its
 * data changed; the message content is not read.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.os.Handler;
import android.os.Message;

class SupermarketRefreshHandler extends Handler {

	final SupermarketMainActivity activity;

	SupermarketRefreshHandler(SupermarketMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.caluteShopcartCount();
		activity.marketShopAdapter.notifyDataSetChanged();
	}
}

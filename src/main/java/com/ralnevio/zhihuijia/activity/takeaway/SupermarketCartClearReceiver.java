/*
 * Clears the supermarket activity's main cart when the order-success broadcast arrives with a
 * non-empty shop id extra.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnevio.zhihuijia.core.utils.StringUtils;

class SupermarketCartClearReceiver extends BroadcastReceiver {

	final SupermarketMainActivity activity;

	SupermarketCartClearReceiver(SupermarketMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.ralnevio.zhihuijia.takeaway.ordersuccess.broadcast".equals(intent
				.getAction())) {
			// The extras must be present because getExtras() is used directly. Any non-empty shop
			// id triggers the clear, and its value is not otherwise read.
			if (!StringUtils.isEmpty(intent.getExtras().getString(
					"com.ralnevio.zhihuijia.takeaway.ordersuccess.data.shopid"))) {
				activity.clearMainShopcart();
			}
		}
	}
}

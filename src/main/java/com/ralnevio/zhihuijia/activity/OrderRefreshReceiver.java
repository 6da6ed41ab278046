/*
 * Records which order needs refreshing. It takes the orderid at the activity's mCheckPosition and
 * stores it in CacheUtils under a key chosen by the broadcast action.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnevio.zhihuijia.cache.CacheUtils;

class OrderRefreshReceiver extends BroadcastReceiver {
	
	final MyOrderActivity activity;
	
	OrderRefreshReceiver(MyOrderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		if (action.equals("csl.order.pay.refresh.action")) {
			// mCheckPosition must be a valid index into orderList, as set when
			// OrderItemActionListener handles a tap.
			CacheUtils.put("CAHCE_NO_PAY_ORDER_FERESH",activity.orderList.get(activity.mCheckPosition).orderid);
		} else if (action.equals("csl.order.discuss.refresh.action")) {
			// The discuss action is stored only while orderStatus is 4.
			if (activity.orderStatus == 4)
				CacheUtils.put("CAHCE_DISCUSS_ORDER_FERESH",activity.orderList.get(activity.mCheckPosition).orderid);
		}
	}

}

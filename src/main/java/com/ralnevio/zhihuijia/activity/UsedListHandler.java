/*
 * Binds the filter options loaded by the background threads to their adapters. The no-argument
 * Handler constructor ties it to the looper of the thread that creates it.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;
import android.os.Message;

class UsedListHandler extends Handler {

	final UsedListActivity activity;

	UsedListHandler(UsedListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// price options loaded
			case 102:
				activity.priceListAdapter.setItems(activity.priceList);
				break;
			// source options loaded
			case 103:
				activity.sortAdapter.setHouseSortList(activity.fromList);
				break;
			default:
				break;
		}
	}
	
}

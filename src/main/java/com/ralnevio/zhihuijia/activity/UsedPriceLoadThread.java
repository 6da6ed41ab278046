/*
 * Loads the price-range options into priceList off the UI thread, then posts message 102 so
 * UsedListHandler fills the price adapter.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.utils.HouseXmlParser;

class UsedPriceLoadThread extends Thread {

	final UsedListActivity activity;

	UsedPriceLoadThread(UsedListActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.priceList = HouseXmlParser.loadRents(activity);
		activity.mHandler.sendEmptyMessage(102);
	}

}

/*
 * Thread that parses the rent options with HouseXmlParser into rentList. It then posts message 101
 * for HouseListHandler to bind them.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.utils.HouseXmlParser;

class RentListLoader extends Thread {

	final HouseListActivity activity;

	RentListLoader(HouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.rentList = HouseXmlParser.loadRents(this.activity);
		this.activity.mHandler.sendEmptyMessage(101);
	}

}

/*
 * Thread that parses the source options with HouseXmlParser into the activity's fromList. It then
 * posts message 103 so that HouseListHandler binds them on the handler's thread.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.utils.HouseXmlParser;

class HouseListFromLoader extends Thread {

	final HouseListActivity activity;

	HouseListFromLoader(HouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.fromList = HouseXmlParser.loadFromSources(this.activity.mContext);
		this.activity.mHandler.sendEmptyMessage(103);
	}
}

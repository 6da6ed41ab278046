/*
 * Loads the source-filter options into fromList off the UI thread, then posts message 103 so
 * UsedListHandler binds them to the sort adapter.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.utils.HouseXmlParser;

class UsedFromLoadThread extends Thread {

	final UsedListActivity activity;

	UsedFromLoadThread(UsedListActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.fromList = HouseXmlParser.loadFromSources(activity.mContext);
		activity.mHandler.sendEmptyMessage(103);
	}
	
}

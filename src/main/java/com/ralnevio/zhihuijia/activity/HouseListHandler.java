/*
 * Receives the messages posted by the list-loading threads and binds each loaded list to its
 * adapter. Message 101 gives rentList to the rent adapter, while 102 and 103 give roomList or
 * fromList to sortAdapter.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;
import android.os.Message;

class HouseListHandler extends Handler {

	final HouseListActivity activity;

	HouseListHandler(HouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			this.activity.rentListAdapter.setItems(this.activity.rentList);
			break;

		case 102:
			this.activity.sortAdapter.setHouseSortList(this.activity.roomList);
			break;
		case 103:
			this.activity.sortAdapter.setHouseSortList(this.activity.fromList);
			break;
		default:
			break;
		}
	}
}

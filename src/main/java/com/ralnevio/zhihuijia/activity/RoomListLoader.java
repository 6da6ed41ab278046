/*
 * Thread that parses the room options with HouseXmlParser into roomList. It then posts message 102
 * so that HouseListHandler binds them to sortAdapter.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.utils.HouseXmlParser;

class RoomListLoader extends Thread {

	final HouseListActivity activity;

	RoomListLoader(HouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.roomList = HouseXmlParser.loadRooms(this.activity.mContext);
		this.activity.mHandler.sendEmptyMessage(102);
	}

}

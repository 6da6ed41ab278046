/*
 * Loads the room type options on a background thread into roomList, and then posts PARSE_ROOM_CODE
 * to the activity's handler.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.utils.HouseXmlParser;

/**
 * 读取户型后通知列表页刷新筛选框
 */
class HouseRoomParseThread extends Thread {

    /**
     * roomList is assigned before the message is sent, so the handler reads the loaded list.
     */
    final HouseListActivity activity;

    HouseRoomParseThread(HouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.roomList = HouseXmlParser.loadRooms(activity);
        activity.mHandler.sendEmptyMessage(HouseListActivity.PARSE_ROOM_CODE);
    }
}

/*
 * Loads the rent range options on a background thread into rentList, and then posts
 * PARSE_RENT_CODE to the activity's handler.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.utils.HouseXmlParser;

/**
 * 读取租金区间后通知列表页刷新筛选框
 */
class HouseRentParseThread extends Thread {

    /**
     * rentList is assigned before the message is sent, so the handler reads the loaded list.
     */
    final HouseListActivity activity;

    HouseRentParseThread(HouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rentList = HouseXmlParser.loadRents(activity);
        activity.mHandler.sendEmptyMessage(HouseListActivity.PARSE_RENT_CODE);
    }
}

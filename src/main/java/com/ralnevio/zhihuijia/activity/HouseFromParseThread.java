/*
 * Loads the house source options on a background thread, stores them in fromList, and then posts
 * PARSE_FROM_CODE to the activity's handler.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.utils.HouseXmlParser;

/**
 * 读取房源来源后通知列表页刷新筛选框
 */
class HouseFromParseThread extends Thread {

    /**
     * fromList is assigned before the message is sent, so the handler finds it set.
     */
    final HouseListActivity activity;

    HouseFromParseThread(HouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fromList = HouseXmlParser.loadFromSources(activity);
        activity.mHandler.sendEmptyMessage(HouseListActivity.PARSE_FROM_CODE);
    }
}

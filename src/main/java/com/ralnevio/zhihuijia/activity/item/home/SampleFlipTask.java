/*
 * Timer task that only posts message 1 to the item's handler, so the flip animation starts on the
 * handler's thread rather than the Timer thread.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import java.util.TimerTask;

class SampleFlipTask extends TimerTask {
    final HomeActivity_MenuItem item;

    SampleFlipTask(HomeActivity_MenuItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        item.handler.sendEmptyMessage(1);
    }
}

/*
 * Runs on the Timer's background thread and only posts message 1022 to the activity's handler,
 * which moves the ad pager on.
 */
package com.ralnevio.zhihuijia.activity;

import java.util.TimerTask;

class RedPacketRollTimerTask extends TimerTask {
	final RedPacketMainActivity activity;

	RedPacketRollTimerTask(RedPacketMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mHandler.sendEmptyMessage(1022);
	}
}

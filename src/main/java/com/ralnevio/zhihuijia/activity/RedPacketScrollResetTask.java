/*
 * Scrolls the activity's pull-to-refresh view back to its origin, x 0 and y 0.
 */
package com.ralnevio.zhihuijia.activity;

class RedPacketScrollResetTask implements Runnable {
	final RedPacketMainActivity activity;

	RedPacketScrollResetTask(RedPacketMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mPulltorefresh.scrollTo(0, 0);
	}
}

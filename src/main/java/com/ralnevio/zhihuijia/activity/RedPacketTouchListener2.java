/*
 * Pauses ad auto-rolling for every touch action other than release and restarts it on ACTION_UP.
 * Returning false lets the view still handle the touch itself.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.MotionEvent;
import android.view.View;

class RedPacketTouchListener2 implements View.OnTouchListener {
	final RedPacketMainActivity activity;

	RedPacketTouchListener2(RedPacketMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {// 滚动时间处理,当手放下后在执行轮播
			activity.setRollTimerTask();
		} else {
			activity.cancelRollTimeTask();
		}
		return false;
	}
}

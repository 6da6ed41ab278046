/*
 * Starts RedPacketScrollHandler's polling on each move event. Returning false leaves the touch for
 * the scroll view to handle.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.MotionEvent;
import android.view.View;

class RedPacketTouchListener implements View.OnTouchListener {
	final MyRedPacketActivity activity;
	
	RedPacketTouchListener(MyRedPacketActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			activity.mHandler.sendEmptyMessageDelayed(0, 10);
		}
		
		return false;
	}

}

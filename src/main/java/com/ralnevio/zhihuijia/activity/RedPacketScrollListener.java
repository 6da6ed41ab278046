/*
 * Posts message 1021 one millisecond later on every scroll change, so the activity's handler
 * recomputes the title bar color from the current scroll offset.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.ScrollViewListener;

class RedPacketScrollListener implements ScrollViewListener {
	final RedPacketMainActivity activity;

	RedPacketScrollListener(RedPacketMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(ScrollView scrollView, int x, int y,
			int oldx, int oldy) {
		activity.mHandler.sendEmptyMessageDelayed(1021, 1);
	}
}

/*
 * Makes two UI updates for RedPacketMainActivity from queued messages. Message 1021, posted by
 * RedPacketScrollListener, sets the title bar to red or transparent depending on scroll position.
 * Message 1022, posted by RedPacketRollTimerTask, moves the ad pager on by one page.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.R;

class RedPacketMainHandler extends Handler {
	final RedPacketMainActivity activity;

	RedPacketMainHandler(RedPacketMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1021:// 监听背景变化
			// The title turns red once the scroll offset reaches the parent height minus the title
			// height, e.g. 600 minus 120 gives red at 480 and above.
			if ((activity.mScrollView.getScrollY()) >= (activity.parentLayout
					.getHeight() - activity.titleHeight)) {
				activity.redpacketBaseTitle.setBackgroundColor(activity
						.getResources().getColor(R.color.red_fe));
			} else if ((activity.mScrollView.getScrollY()) < (activity.parentLayout
					.getHeight() - activity.titleHeight)) {
				activity.redpacketBaseTitle.setBackgroundColor(activity
						.getResources().getColor(
								android.R.color.transparent));
			}
			break;
		case 1022://广告滚动
			// Moves to the next page and wraps to 0 after the last, e.g. with 3 ads, position 2
			// goes back to 0.
			if (activity.adLastPosition + 1 < activity.mPlannedList
					.size()) {
				activity.mAdViewPager
						.setCurrentItem(activity.adLastPosition + 1);
			} else if (activity.adLastPosition + 1 == activity.mPlannedList
					.size()) {
				activity.mAdViewPager.setCurrentItem(0);
			}
			break;
		default:
			break;
		}
	}
}

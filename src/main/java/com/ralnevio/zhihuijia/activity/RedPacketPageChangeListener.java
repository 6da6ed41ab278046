/*
 * Keeps the ad pager's dot indicators in step with the selected page. It enables the new page's
 * dot in adOvalLayout, disables the previous one and stores the new adLastPosition, which
 * RedPacketMainHandler reads to pick the next page.
 */
package com.ralnevio.zhihuijia.activity;

import android.support.v4.view.ViewPager;

class RedPacketPageChangeListener implements ViewPager.OnPageChangeListener {
	final RedPacketMainActivity activity;

	RedPacketPageChangeListener(RedPacketMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// This requires adOvalLayout to have one child per pager page, indexed the same way.
		activity.adOvalLayout.getChildAt(position).setEnabled(true);
		activity.adOvalLayout.getChildAt(activity.adLastPosition)
				.setEnabled(false);
		activity.adLastPosition = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}

/*
 * Tracks the selected page of the house detail images and shows it as a one-based number.
 */
package com.ralnevio.zhihuijia.activity;

import android.support.v4.view.ViewPager;

/**
 * 房屋详情图片翻页：更新当前页码
 */
class HouseImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final HouseDetailActivity activity;

    HouseImagePageChangeListener(HouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selPosition = position;
        // Page index 0 displays as "1".
        activity.current_pic.setText(String.valueOf(position + 1));
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

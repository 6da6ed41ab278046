package com.ralnevio.zhihuijia.activity;

import android.support.v4.view.ViewPager;

/**
 * 引导页翻页监听：记下当前页，最后一页时点击进入主界面
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final UserGuideActivity activity;

    GuidePageChangeListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selposition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Keeps ShowImagesActivity's current position in step with the pager and writes "current/total"
 * into the title.
 */
package com.ralnevio.zhihuijia.activity;

import android.support.v4.view.ViewPager;

/**
 * 翻页时记下当前页并更新标题里的页码
 */
class PagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ShowImagesActivity activity;

    PagePageChangeListener(ShowImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.setPosition(position);
        // The int sum is computed before the string concatenation, so position 2 of 5 images shows
        // "3/5", not "21/5".
        activity.title.setText(position + 1 + "/" + activity.urlList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

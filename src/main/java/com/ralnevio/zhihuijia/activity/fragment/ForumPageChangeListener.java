package com.ralnevio.zhihuijia.activity.fragment;

import android.support.v4.view.ViewPager;

/**
 * 论坛版块分页切换：更新圆点指示
 */
class ForumPageChangeListener implements ViewPager.OnPageChangeListener {

    private final IndexForumFragment fragment;

    ForumPageChangeListener(IndexForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.pointIndcation != null) {
            fragment.pointIndcation.setSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

package com.ralnevio.zhihuijia.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralnevio.zhihuijia.R;

/**
 * 引导页翻页监听：记下当前页，最后一页时点击进入主界面
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final UserGuideActivity activity;

    /**
     * The listener holds the activity for as long as the pager keeps it.
     */
    GuidePageChangeListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The selected page is stored on the activity so code outside this listener can read it.
        activity.selposition = position;
        // 最后一页显示进入按钮
        boolean last = position == activity.resoursImage.length - 1;
        // The go button shows only on the last page, the one at resoursImage.length - 1. With 4
        // images it shows at position 3 and hides again when the user swipes back.
        activity.findViewById(R.id.splash_btn_go).setVisibility(last ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

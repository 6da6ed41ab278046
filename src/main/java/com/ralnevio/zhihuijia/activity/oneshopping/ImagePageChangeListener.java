/*
 * Updates the "current/total" label of OneShoppingDetailActivity's image pager whenever a page is
 * selected. Scroll callbacks are left empty.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.support.v4.view.ViewPager;

/**
 * 夺宝详情图片翻页：更新当前页码
 */
class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final OneShoppingDetailActivity activity;

    ImagePageChangeListener(OneShoppingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.detailImgs != null) {
            // Pages are zero-based, so page 0 of 5 images reads "1/5". When detailImgs is null,
            // the label stays as it was.
            activity.selectViewNumber.setText((position + 1) + "/" + activity.detailImgs.length);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

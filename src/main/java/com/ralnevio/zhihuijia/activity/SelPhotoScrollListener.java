/*
 * Keeps activity.start_index and activity.end_index in step with the visible range of the grid. It
 * asks the activity to load the visible photos when scrolling stops, and once on the first scroll
 * callback that reports visible items.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.AbsListView;

/**
 * 选图网格滚动：停止滚动时加载可见的图片，第一次显示时直接加载
 */
class SelPhotoScrollListener implements AbsListView.OnScrollListener {

    final SelPhotoActivity activity;

    SelPhotoScrollListener(SelPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            activity.showItemPic();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.start_index = firstVisibleItem;
        // The end is exclusive and clamped to totalItemCount: first item 24, 12 visible and 30
        // total give an end of 30, not 36.
        activity.end_index = Math.min(firstVisibleItem + visibleItemCount, totalItemCount);
        // The first display produces no idle state change, so firstGetview triggers one load.
        // Callbacks with no visible items yet are skipped so that the loaded range is not empty.
        if (activity.firstGetview && visibleItemCount > 0) {
            activity.firstGetview = false;
            activity.showItemPic();
        }
    }
}

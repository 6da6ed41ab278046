/*
 * Posts message 100 to the fragment's handler each time the list stops scrolling, and
 * ForumSortHandler then decides whether to show the move-to-top control. The per-frame onScroll
 * callback does nothing.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.widget.AbsListView;

class ForumSortScrollListener implements AbsListView.OnScrollListener {

    final ForumSortFragment fragment;

    ForumSortScrollListener(final ForumSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            fragment.mHandler.sendEmptyMessage(100);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}

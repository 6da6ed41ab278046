/*
 * Forwards the pull gestures of CollectBbsFragment's list to that fragment: a pull down always
 * refreshes, while a pull up loads more only when the fragment already holds at least 10 items.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

class BbsListRefreshListener implements PullRefreshListener<ListView> {

    final CollectBbsFragment bbsFragment;

    BbsListRefreshListener(CollectBbsFragment fragment) {
        bbsFragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
        bbsFragment.onDownToRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
        // With 9 items or fewer, the pull-up footer is marked as having no more data and no
        // request is made.
        if (bbsFragment.mDataListSize >= 10) {
            bbsFragment.onUpToRefresh();
        } else {
            bbsFragment.mRefreshLayout.setHasMoreData(false);
        }
    }
}

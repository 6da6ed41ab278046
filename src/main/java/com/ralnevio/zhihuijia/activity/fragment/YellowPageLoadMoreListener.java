/*
 * Connects the list's load-more event to CollectYellowPageFragment.getYelloPageListData, without
 * any checks of its own.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.view.listview.LoadMoreListener;

class YellowPageLoadMoreListener implements LoadMoreListener {

    final CollectYellowPageFragment yellowPageFragment;

    YellowPageLoadMoreListener(CollectYellowPageFragment fragment) {
        yellowPageFragment = fragment;
    }

    @Override
    public void onLoadMore() {
        yellowPageFragment.getYelloPageListData();
    }
}

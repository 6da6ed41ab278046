/*
 * Answers the list's load-more request by calling getYelloPageListData on the yellow-page main
 * activity.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.view.listview.LoadMoreListener;

class MainLoadMoreListener implements LoadMoreListener {
    final YellowPageMainActivity activity;

    MainLoadMoreListener(YellowPageMainActivity owner) {
        activity = owner;
    }

    @Override
    public void onLoadMore() {
        activity.getYelloPageListData();
    }
}

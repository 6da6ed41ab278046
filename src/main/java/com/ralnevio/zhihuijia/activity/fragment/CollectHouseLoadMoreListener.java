/*
 * Forwards the pull list's load-more event to the house favourites fragment's house-list fetch.
 * The listener keeps no state of its own.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.view.listview.LoadMoreListener;

/**
 * 收藏-看房LoadMore监听器
 */
class CollectHouseLoadMoreListener implements LoadMoreListener{

    private final CollectHouseFragment fragment;

    CollectHouseLoadMoreListener(CollectHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.getHouseListData();
    }
}

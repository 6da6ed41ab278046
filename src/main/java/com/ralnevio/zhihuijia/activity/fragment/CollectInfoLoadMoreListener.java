/*
 * Forwards the pull list's load-more event to the information favourites fragment's news-list
 * fetch. The listener keeps no state of its own.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.view.listview.LoadMoreListener;

/**
 * 收藏-信息LoadMore监听器
 */
class CollectInfoLoadMoreListener implements LoadMoreListener {

    private final CollectInfoFragment fragment;

    CollectInfoLoadMoreListener(CollectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.getNewsListData();
    }
}

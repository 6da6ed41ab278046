/*
 * Forwards the pull list's load-more event to the shop favourites fragment's shop-list fetch. The
 * listener keeps no state of its own.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.view.listview.LoadMoreListener;

/**
 * 收藏-商店LoadMore监听器
 */
class CollectShopLoadMoreListener implements LoadMoreListener{

    private final CollectShopFragment fragment;

    CollectShopLoadMoreListener(CollectShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.getShopListData();
    }
}

/*
 * Forwards the pull list's refresh event to the shop favourites fragment's refreshData. Any page
 * reset is left to the fragment.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.view.listview.RefreshListener;

/**
 * 收藏-商店Refresh监听器
 */
class CollectShopRefreshListener implements RefreshListener{

    private final CollectShopFragment fragment;

    CollectShopRefreshListener(CollectShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}

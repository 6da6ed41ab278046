/*
 * Forwards the pull list's refresh event to the house favourites fragment's refreshData. Any page
 * reset is left to the fragment.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.view.listview.RefreshListener;

/**
 * 收藏-房屋Refresh监听器
 */
class CollectHouseRefreshListener implements RefreshListener{

    private final CollectHouseFragment fragment;

    CollectHouseRefreshListener(CollectHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}

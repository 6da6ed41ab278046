/*
 * Forwards the pull list's refresh event to the information favourites fragment's refreshData. Any
 * page reset is left to the fragment.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.view.listview.RefreshListener;

/**
 * 收藏-信息Refresh监听器
 */
class CollectInfoRefreshListener implements RefreshListener {

    private final CollectInfoFragment fragment;

    CollectInfoRefreshListener(CollectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}

/*
 * Forwards the goods list's pull-to-refresh event to the fragment, which reloads its data through
 * refreshData.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.view.listview.RefreshListener;

/**
 * desc: 刷新
 */
class CollectGoodsRefreshListener implements RefreshListener {

    private final CollectGoodsFragment fragment;

    CollectGoodsRefreshListener(CollectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }
}

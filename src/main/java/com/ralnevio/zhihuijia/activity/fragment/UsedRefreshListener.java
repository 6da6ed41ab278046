/*
 * Connects the list's refresh event to CollectUsedFragment.refreshData, without any checks of its
 * own.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.view.listview.RefreshListener;

class UsedRefreshListener implements RefreshListener {

    final CollectUsedFragment usedFragment;

    UsedRefreshListener(CollectUsedFragment fragment) {
        usedFragment = fragment;
    }

    @Override
    public void onRefresh() {
        usedFragment.refreshData();
    }
}

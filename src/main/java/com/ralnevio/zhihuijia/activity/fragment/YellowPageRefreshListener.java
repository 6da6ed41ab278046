/*
 * Connects the list's refresh event to CollectYellowPageFragment.refreshData, without any checks
 * of its own.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.view.listview.RefreshListener;

class YellowPageRefreshListener implements RefreshListener {

    final CollectYellowPageFragment yellowPageFragment;

    YellowPageRefreshListener(CollectYellowPageFragment fragment) {
        yellowPageFragment = fragment;
    }

    @Override
    public void onRefresh() {
        yellowPageFragment.refreshData();
    }
}

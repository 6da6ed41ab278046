/*
 * Turns the list's refresh gesture into a call to refreshData on the yellow-page main activity,
 * which is the same call a category pick makes.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.view.listview.RefreshListener;

class MainRefreshListener implements RefreshListener {
    final YellowPageMainActivity activity;

    MainRefreshListener(YellowPageMainActivity owner) {
        activity = owner;
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }

}

/*
 * Connects the discussion screen's pull-to-refresh list to the activity. Pulling down calls
 * onDownToRefresh, pulling up calls onUpToRefresh, and the view argument is not used.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

class DiscussRefreshListener implements PullRefreshListener<ListView> {
    final YellowPageDiscussActivity activity;

    DiscussRefreshListener(YellowPageDiscussActivity owner) {
        activity = owner;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> view) {
        activity.onDownToRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> view) {
        activity.onUpToRefresh();
    }
}

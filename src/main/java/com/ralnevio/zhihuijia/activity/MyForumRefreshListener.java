/*
 * Handles pull-refresh on the user's forum posts. Pull-down sets mPage to 0 before calling
 * getForumListData, and pull-up calls it with the current page, so the counter alone chooses
 * between a reload and the next page.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

class MyForumRefreshListener implements PullRefreshListener<ListView> {
    final MyForumActivity activity;

    MyForumRefreshListener(MyForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
        activity.mPage =0;
        activity.getForumListData();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
        activity.getForumListData();
    }
}

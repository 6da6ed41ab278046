/*
 * Connects the pull gestures of the joined-user list to the activity's loader, which shares the
 * activity's page field.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

class ForumJoinUserRefreshListener implements PullRefreshListener<ListView> {
    final ForumJoinUserRecordActivity activity;

    ForumJoinUserRefreshListener(ForumJoinUserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
        // Pull-down resets page to 0 before loading, so the list starts again from the first page.
        activity.page = 0;
        activity.loadJoinUserData();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
        // Pull-up keeps the current page value and loads again.
        activity.loadJoinUserData();
    }
}

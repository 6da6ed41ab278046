/*
 * Links the pull gestures of the sent-post list to getForumListData, which pages through the
 * fragment's mPage.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

class ForumMySendPostRefreshListener implements PullRefreshListener<ListView> {
    final ForumMySendPostFragment fragment;

    ForumMySendPostRefreshListener(ForumMySendPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
        // Pull-down sets mPage to 0 first, so loading starts over; pull-up calls the same loader
        // with mPage unchanged.
        fragment.mPage = 0;
        fragment.getForumListData();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
        fragment.getForumListData();
    }
}

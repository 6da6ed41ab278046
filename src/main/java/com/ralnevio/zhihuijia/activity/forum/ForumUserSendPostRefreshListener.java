/*
 * Feeds the pull gestures of the list in ForumUserSendPostFragment to getForumListData.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ForumUserSendPostRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ForumUserSendPostFragment fragment;

    ForumUserSendPostRefreshListener(ForumUserSendPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> rp) {
        // Pull-down clears mPage to 0 before loading, so the list starts again; pull-up loads with
        // mPage as it is.
        fragment.mPage = 0;
        fragment.getForumListData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> rp) {
        fragment.getForumListData();
    }
}

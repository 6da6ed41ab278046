/*
 * Feeds both pull gestures of the main forum list to the fragment.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ForumMainRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ForumMainFragment fragment;

    ForumMainRefreshListener(ForumMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> rp) {
        // Pull-down resets mPage to 0 and reloads the index through getBBsindex, while pull-up
        // only calls getBBsList.
        fragment.mPage = 0;
        fragment.getBBsindex();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> rp) {
        fragment.getBBsList();
    }
}

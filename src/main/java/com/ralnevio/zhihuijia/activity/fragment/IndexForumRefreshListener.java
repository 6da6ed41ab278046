/*
 * Pull-to-refresh handler for the forum home scroll view: pulling down reloads recommended forums,
 * first rebuilding the view pager when isTempChange reports a change, and scrolls back to the top;
 * pulling up does nothing.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * desc: 刷新回调
 */
class IndexForumRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    private final IndexForumFragment fragment;

    IndexForumRefreshListener(final IndexForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (fragment.isTempChange()) {
            fragment.initViewpager();
        }
        fragment.getRecommendForum();
        fragment.mScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }
}

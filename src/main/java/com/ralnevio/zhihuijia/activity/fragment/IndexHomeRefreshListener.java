/*
 * Routes the home screen's pull gestures to IndexHomeFragment: pull-down calls refreshHome and
 * pull-up calls loadMoreRecommend. The refresh view argument is not used.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * desc: 下拉刷新首页，上拉加载更多推荐商品
 */
class IndexHomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    private final IndexHomeFragment fragment;

    IndexHomeRefreshListener(IndexHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.refreshHome();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.loadMoreRecommend();
    }
}

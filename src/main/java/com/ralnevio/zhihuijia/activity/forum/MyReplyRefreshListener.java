package com.ralnevio.zhihuijia.activity.forum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * "我的回复"下拉刷新、上拉加载
 */
class MyReplyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final ForumMySportReplyFragment owner;

    MyReplyRefreshListener(ForumMySportReplyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.page = 0;
        owner.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.loadData();
    }
}

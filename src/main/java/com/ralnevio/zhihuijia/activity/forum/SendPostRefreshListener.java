package com.ralnevio.zhihuijia.activity.forum;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

/**
 * "我的发布"下拉刷新、上拉加载
 */
class SendPostRefreshListener implements PullRefreshListener<ListView> {

    private final ForumMySportSendFragment owner;

    SendPostRefreshListener(ForumMySportSendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
        owner.mPage = 0;
        owner.getForumListData();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
        owner.getForumListData();
    }
}

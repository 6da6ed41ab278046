package com.ralnevio.zhihuijia.view.listview;

import android.view.View;

/**
 * 下拉刷新 / 上拉加载的监听。
 */
public interface PullRefreshListener<V extends View> {

    /** 下拉刷新 */
    void onPullDownToRefresh(PullRefreshView<V> refreshView);

    /** 上拉加载更多 */
    void onPullUpToRefresh(PullRefreshView<V> refreshView);
}

package com.ralnevio.zhihuijia.view.listview;

import android.view.View;

/**
 * 下拉刷新 / 上拉加载的监听。
 * 同一事件在各页面中有多个方法名，视图只调用 onPullDownToRefresh / onPullUpToRefresh，
 * 默认实现依次转到其它名字，覆盖其中任意一个即可。
 */
public interface PullRefreshListener<V extends View> {

    /** 下拉刷新 */
    default void onPullDownToRefresh(PullRefreshView<V> refreshView) {
        onPullDown(refreshView);
    }

    /** 下拉刷新（别名） */
    default void onPullDown(PullRefreshView<V> refreshView) {
        onPullDownRefresh(refreshView);
    }

    /** 下拉刷新（别名） */
    default void onPullDownRefresh(PullRefreshView<V> refreshView) {
        onPullRefresh(refreshView);
    }

    /** 下拉刷新（别名） */
    default void onPullRefresh(PullRefreshView<V> refreshView) {
        onRefresh(refreshView);
    }

    /** 下拉刷新（别名） */
    default void onRefresh(PullRefreshView<V> refreshView) {
    }

    /** 上拉加载更多 */
    default void onPullUpToRefresh(PullRefreshView<V> refreshView) {
        onPullUp(refreshView);
    }

    /** 上拉加载更多（别名） */
    default void onPullUp(PullRefreshView<V> refreshView) {
        onPullUpLoadMore(refreshView);
    }

    /** 上拉加载更多（别名） */
    default void onPullUpLoadMore(PullRefreshView<V> refreshView) {
        onPullLoadMore(refreshView);
    }

    /** 上拉加载更多（别名） */
    default void onPullLoadMore(PullRefreshView<V> refreshView) {
        onLoadMore(refreshView);
    }

    /** 上拉加载更多（别名） */
    default void onLoadMore(PullRefreshView<V> refreshView) {
    }
}

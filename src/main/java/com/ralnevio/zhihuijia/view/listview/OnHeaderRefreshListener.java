package com.ralnevio.zhihuijia.view.listview;

/**
 * PullToRefreshView 头部刷新的监听
 */
public interface OnHeaderRefreshListener {

    /** 下拉刷新 */
    void onHeaderRefresh(PullToRefreshView view);
}

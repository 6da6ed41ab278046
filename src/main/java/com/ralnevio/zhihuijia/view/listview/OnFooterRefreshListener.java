package com.ralnevio.zhihuijia.view.listview;

/**
 * PullToRefreshView 底部加载的监听；也可作头部监听注册（头部回调继承自 OnHeaderRefreshListener）
 */
public interface OnFooterRefreshListener extends OnHeaderRefreshListener {

    /** 上拉加载更多 */
    default void onFooterRefresh(PullToRefreshView view) {
    }
}

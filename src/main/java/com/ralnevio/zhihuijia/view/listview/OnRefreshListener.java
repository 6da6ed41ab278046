package com.ralnevio.zhihuijia.view.listview;

/**
 * 下拉刷新回调，同 RefreshListener
 */
public interface OnRefreshListener extends RefreshListener {
}

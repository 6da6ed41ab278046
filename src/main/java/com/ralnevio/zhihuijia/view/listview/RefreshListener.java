package com.ralnevio.zhihuijia.view.listview;

/**
 * 列表下拉刷新的回调（PullListHelper 使用）
 */
public interface RefreshListener {

    /** 下拉刷新 */
    void onRefresh();
}

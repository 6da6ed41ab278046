package com.ralnevio.zhihuijia.view.listview;

/**
 * 列表加载更多的回调（PullListHelper 使用）
 */
public interface LoadMoreListener {

    /** 加载更多 */
    void onLoadMore();
}

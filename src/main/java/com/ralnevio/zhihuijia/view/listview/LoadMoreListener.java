package com.ralnevio.zhihuijia.view.listview;

/**
 * 列表加载更多的回调（PullListHelper 使用）。
 * 助手只调用 onLoadMore，默认实现转到 loadMore、refresh，覆盖其中任意一个即可。
 */
public interface LoadMoreListener {

    /** 加载更多 */
    default void onLoadMore() {
        loadMore();
    }

    /** 加载更多（别名） */
    default void loadMore() {
        refresh();
    }

    /** 加载更多（别名） */
    default void refresh() {
    }
}

/*
 * Handles load-more on the group-buying list by requesting data for the helper's current page
 * index.
 */
package com.ralnevio.zhihuijia.activity.groupbuying;

import com.ralnevio.zhihuijia.view.listview.LoadMoreListener;

/**
 * 团购加载更多监听器
 */
class GroupBuyingLoadMoreListener implements LoadMoreListener{
    private final GroupBuyingActivity activity;

    GroupBuyingLoadMoreListener(GroupBuyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.getGroupBuyingThread();
    }
}

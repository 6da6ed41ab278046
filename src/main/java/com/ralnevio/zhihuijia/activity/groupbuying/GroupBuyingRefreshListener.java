/*
 * Handles pull-to-refresh on the group-buying list. It resets the helper's page index to 0 and
 * then requests again, so the first page is fetched.
 */
package com.ralnevio.zhihuijia.activity.groupbuying;

import com.ralnevio.zhihuijia.view.listview.RefreshListener;

/**
 * 团购刷新监听器
 */
class GroupBuyingRefreshListener implements RefreshListener{

    private final GroupBuyingActivity activity;

    GroupBuyingRefreshListener(GroupBuyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mListHelper.setPageIndex(0);
        activity.getGroupBuyingThread();
    }
}

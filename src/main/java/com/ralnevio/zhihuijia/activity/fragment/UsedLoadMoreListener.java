/*
 * Connects the list's load-more event to CollectUsedFragment.getUsedListData, without any checks
 * of its own.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.view.listview.LoadMoreListener;

class UsedLoadMoreListener implements LoadMoreListener {

    final CollectUsedFragment usedFragment;

    UsedLoadMoreListener(CollectUsedFragment fragment) {
        usedFragment = fragment;
    }

    @Override
    public void onLoadMore() {
        usedFragment.getUsedListData();
    }
}

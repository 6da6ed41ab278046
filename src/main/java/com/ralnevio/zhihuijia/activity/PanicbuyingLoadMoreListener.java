/*
 * Loads more products by calling getProList with the page index left as it is, unlike the refresh
 * listener, which first resets it to 0.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.view.listview.LoadMoreListener;

class PanicbuyingLoadMoreListener implements LoadMoreListener {

    final PanicbuyingProListActivity activity;

    PanicbuyingLoadMoreListener(PanicbuyingProListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.getProList();
    }
}

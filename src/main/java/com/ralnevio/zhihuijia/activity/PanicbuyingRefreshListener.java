/*
 * On pull-to-refresh, sets the list helper back to page 0 and reloads products, so the fetch
 * starts again from the first page.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.view.listview.RefreshListener;

class PanicbuyingRefreshListener implements RefreshListener {

    final PanicbuyingProListActivity activity;

    PanicbuyingRefreshListener(PanicbuyingProListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mListHelper.setPageIndex(0);
        activity.getProList();
    }
}

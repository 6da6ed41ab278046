/*
 * Drives paging of SearchResultActivity. Both pull directions set activity.mPage before calling
 * activity.searchInfoThread, so the page is always chosen before the search starts.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 搜索结果：下拉重新搜索，上拉加载下一页 */
class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final SearchResultActivity activity;

    SearchRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 0 before the search makes pull-down reload the first page.
        activity.mPage = 0;
        activity.searchInfoThread();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 首屏结果来自搜索页的第0页，上拉时从第1页开始
        if (activity.mPage == 0) {
            activity.mPage = 1;
        }
        // For any mPage other than 0, the value is passed on unchanged.
        activity.searchInfoThread();
    }
}

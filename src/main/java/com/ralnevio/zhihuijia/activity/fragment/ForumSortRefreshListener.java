/*
 * Turns the forum list's pull gestures into paging: pulling down reloads from page 0, and pulling
 * up asks for the next page.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.widget.ListView;

import com.ralnevio.zhihuijia.view.listview.PullRefreshListener;
import com.ralnevio.zhihuijia.view.listview.PullRefreshView;

class ForumSortRefreshListener implements PullRefreshListener<ListView> {

    final ForumSortFragment fragment;

    ForumSortRefreshListener(final ForumSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> refreshbase) {
        fragment.page = 0;
        fragment.getForumListData();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> refreshbase) {
        // The next page is requested only when pageCount is exactly 10; with any other value, such
        // as 7, page stays the same and nothing loads.
        if (fragment.pageCount == 10) {
            fragment.page++;
            fragment.getForumListData();
        }
    }
}

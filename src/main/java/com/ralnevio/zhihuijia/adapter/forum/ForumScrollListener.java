/*
 * Passes scroll position changes from the forum list to two optional callbacks on
 * ForumPostAdapter. The comment callback gets View.VISIBLE once the first visible position reaches
 * 2, and the bottom callback gets View.VISIBLE once the last visible position passes 15; otherwise
 * each gets View.GONE.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.MyScrollListener;

class ForumScrollListener implements MyScrollListener {
    final ForumPostAdapter adapter;

    ForumScrollListener(ForumPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScroll(AbsListView absListView, int first, int visibleCount, int totalCount) {
        // Positions come from the refreshable ListView rather than the callback arguments, and
        // each callback fires on every scroll event even when nothing changed.
        if (adapter.commentListener != null) {
            if (((ListView) adapter.refreshListView.getRefreshableView()).getFirstVisiblePosition() >= 2)
                adapter.commentListener.accept(View.VISIBLE);
            else {
                adapter.commentListener.accept(View.GONE);
            }
        }
        if (adapter.bottomListener != null) {
            if (((ListView) adapter.refreshListView.getRefreshableView()).getLastVisiblePosition() > 15)
                adapter.bottomListener.onVisibilityChanged(View.VISIBLE);
            else {
                adapter.bottomListener.onVisibilityChanged(View.GONE);
            }
        }
    }
}

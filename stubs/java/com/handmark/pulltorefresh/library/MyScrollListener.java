/* Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a small working replacement written for this app. */
package com.handmark.pulltorefresh.library;

import android.widget.AbsListView;

/**
 * 列表滚动监听，由 {@link PullToRefreshListView#setMyScrollListener(MyScrollListener)} 设置
 */
public interface MyScrollListener {

    /** 列表滚动时回调，参数同 AbsListView.OnScrollListener#onScroll */
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}

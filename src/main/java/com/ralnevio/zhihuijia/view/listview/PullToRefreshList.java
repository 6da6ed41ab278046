/*
 * Builds on PullRefreshView by supplying a ListView subclass as the refresh view and watching its
 * scroll state. When scrolling goes idle or into a fling, it calls startLoading, but only if
 * pull-load is enabled, no pull refresh is running and isReadyForPullUp reports true. The inner
 * list registers itself as the list's real scroll listener and forwards every callback to whatever
 * listener the page sets.
 */
package com.ralnevio.zhihuijia.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView；列表滚动到底部停下时也会自动加载更多
 */
public class PullToRefreshList extends PullRefreshView<ListView> {

    public PullToRefreshList(Context context) {
        super(context);
    }

    public PullToRefreshList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshView(Context context, AttributeSet attrs) {
        return new RefreshListView(context);
    }

    /** 列表停止滚动且已在底部时加载更多 */
    void onListScrollStateChanged(int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            // All three base-class checks must pass; a fling is enough to trigger this, without
            // waiting for idle.
            if (isPullLoadEnabled() && !isPullRefreshing() && isReadyForPullUp()) {
                startLoading();
            }
        }
    }

    /**
     * 内部列表：自己监听滚动，页面设置的滚动监听照常收到回调
     */
    private class RefreshListView extends ListView implements AbsListView.OnScrollListener {

        private AbsListView.OnScrollListener mUserScrollListener;

        RefreshListView(Context context) {
            super(context);
            // Goes through super because the override below only stores the page's listener; this
            // object stays the list's registered scroll listener.
            super.setOnScrollListener(this);
        }

        @Override
        public void setOnScrollListener(AbsListView.OnScrollListener listener) {
            // Storing instead of registering means a page call cannot displace the internal
            // listener; null just stops forwarding.
            mUserScrollListener = listener;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The load check runs before the page's callback sees the same state.
            onListScrollStateChanged(scrollState);
            if (mUserScrollListener != null) {
                mUserScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mUserScrollListener != null) {
                mUserScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}

/* Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a small working replacement written for this app.
 * Shared part of the list and grid views: adapter and item-click pass-through, scroll listeners, and the
 * "load more when the last item comes into view during a scroll" of PULL_FROM_END / BOTH. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 包裹 ListView / GridView 的刷新容器
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {

    // 以下字段在父类构造中可能已被使用，不可加初始值
    AbsListView.OnScrollListener mUserScrollListener;
    MyScrollListener mMyScrollListener;
    private int mScrollState;
    private boolean mLastItemVisible;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 设置列表的适配器 */
    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /** 设置列表的条目点击监听 */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollState = scrollState;
        if (mUserScrollListener != null) {
            mUserScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mUserScrollListener != null) {
            mUserScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (mMyScrollListener != null) {
            mMyScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // 用户滚动到最后一项时自动上拉加载
        boolean lastVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        // Unlike the library, which only tells an OnLastItemVisibleListener once scrolling stops,
        // this stub starts a pull-up refresh itself: it fires when the last item first comes into
        // view while the list is moving, and not again until the end has left view and returned.
        if (lastVisible && !mLastItemVisible && mScrollState != SCROLL_STATE_IDLE) {
            pullUpToRefresh();
        }
        mLastItemVisible = lastVisible;
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        if (view.getCount() == 0) {
            return true;
        }
        if (view.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = view.getChildAt(0);
        return first == null || first.getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        int count = view.getCount();
        if (count == 0) {
            return true;
        }
        int last = view.getLastVisiblePosition();
        if (last < count - 1) {
            return false;
        }
        View lastChild = view.getChildAt(last - view.getFirstVisiblePosition());
        return lastChild == null || lastChild.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}

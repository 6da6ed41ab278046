/* Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a small working replacement written for this app.
 * Wraps a real ScrollView and reports its scroll changes. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可下拉刷新的 ScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    private ScrollViewListener mScrollViewListener;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new InternalScrollView(context);
    }

    /** 设置 ScrollView 滚动监听 */
    public void setmScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView view = getRefreshableView();
        View child = view.getChildAt(0);
        // With no child this stub reports ready, where the library returns false; it also compares
        // against the inner ScrollView's height rather than the wrapper's.
        return child == null || view.getScrollY() + view.getHeight() >= child.getHeight();
    }

    /** 把滚动变化转给监听器 */
    private class InternalScrollView extends ScrollView {
        InternalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (mScrollViewListener != null) {
                mScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
            }
        }
    }
}

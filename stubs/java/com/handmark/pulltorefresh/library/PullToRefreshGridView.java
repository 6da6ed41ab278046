/* Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a small working replacement written for this app.
 * Wraps a real GridView. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可下拉刷新的 GridView
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new InternalGridView(context);
    }

    /** 滚动事件先经过外层容器，再转给调用方设置的监听 */
    private class InternalGridView extends GridView {
        InternalGridView(Context context) {
            super(context);
            super.setOnScrollListener(PullToRefreshGridView.this);
        }

        @Override
        public void setOnScrollListener(OnScrollListener listener) {
            mUserScrollListener = listener;
        }
    }
}

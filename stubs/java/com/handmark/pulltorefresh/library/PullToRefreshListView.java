/* Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a small working replacement written for this app.
 * Wraps a real ListView. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可下拉刷新的 ListView
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(context);
        // 与原库一致：列表首部有一个下拉头，条目位置从 1 开始
        listView.addHeaderView(new View(context), null, false);
        return listView;
    }

    /** 设置列表滚动监听 */
    public void setMyScrollListener(MyScrollListener listener) {
        mMyScrollListener = listener;
    }

    /** 滚动事件先经过外层容器，再转给调用方设置的监听 */
    private class InternalListView extends ListView {
        InternalListView(Context context) {
            super(context);
            super.setOnScrollListener(PullToRefreshListView.this);
        }

        @Override
        public void setOnScrollListener(OnScrollListener listener) {
            // Unlike the library, where this would replace the wrapper's own listener, the stub
            // keeps it for the wrapper to forward events to.
            mUserScrollListener = listener;
        }
    }
}

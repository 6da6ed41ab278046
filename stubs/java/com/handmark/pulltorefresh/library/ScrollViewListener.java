/* Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a small working replacement written for this app. */
package com.handmark.pulltorefresh.library;

import android.widget.ScrollView;

/**
 * ScrollView 滚动监听，由 {@link PullToRefreshScrollView#setmScrollViewListener(ScrollViewListener)} 设置
 */
public interface ScrollViewListener {

    /** 滚动位置变化时回调 */
    void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
}

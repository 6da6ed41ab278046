/* Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a small working replacement written for this app. */
package com.handmark.pulltorefresh.library;

import android.widget.ScrollView;

/**
 * ScrollView 滚动监听（混淆名），由 {@link PullToRefreshScrollView#setmScrollViewListener(w)} 设置
 */
public interface w {

    /** 滚动位置变化时回调 */
    void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
}

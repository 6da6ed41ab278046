/* Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a small working replacement written for this app. */
package com.handmark.pulltorefresh.library;

import android.view.View;

/**
 * 顶层的刷新监听名，即 {@link PullToRefreshBase.OnRefreshListener2}
 */
public interface OnRefreshListener2<V extends View> extends PullToRefreshBase.OnRefreshListener2<V> {
}

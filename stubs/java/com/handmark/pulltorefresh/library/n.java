/* Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a small working replacement written for this app. */
package com.handmark.pulltorefresh.library;

import android.view.View;

/**
 * 混淆名的刷新监听，即 {@link PullToRefreshBase.OnRefreshListener2}
 */
public interface n<V extends View> extends PullToRefreshBase.OnRefreshListener2<V> {
}

/* Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a small working replacement written for this app. */
package com.handmark.pulltorefresh.library;

/**
 * 混淆名的提示栏接口，即 {@link ILoadingLayout}
 */
public interface a_2 extends ILoadingLayout {
}

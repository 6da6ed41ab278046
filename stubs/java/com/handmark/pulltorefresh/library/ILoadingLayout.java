/* Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a small working replacement written for this app. */
package com.handmark.pulltorefresh.library;

/**
 * 下拉/上拉提示栏的文字设置
 */
public interface ILoadingLayout {

    /** 设置拉动时的提示 */
    void setPullLabel(CharSequence pullLabel);

    /** 设置刷新中的提示 */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** 设置松开即刷新的提示 */
    void setReleaseLabel(CharSequence releaseLabel);

    /** 设置上次更新时间的提示 */
    void setLastUpdatedLabel(CharSequence label);
}

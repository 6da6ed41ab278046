/*
 * Adapts PullRefreshView to separate header and footer listeners. Both constructors enable
 * pull-load, and the pull-down and pull-up start hooks run the base behaviour first and then
 * notify the matching listener. onRefreshComplete ends both states in one call. Either listener
 * may be left null, in which case the hook only runs the base behaviour.
 */
package com.ralnevio.zhihuijia.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 包住布局文件中子视图（ListView、GridView、ScrollView 等）的下拉刷新、上拉加载容器，
 * 头部与底部各有自己的监听
 */
public class PullToRefreshView extends PullRefreshView<View> {

    private OnHeaderRefreshListener mHeaderRefreshListener;
    private OnFooterRefreshListener mFooterRefreshListener;

    public PullToRefreshView(Context context) {
        super(context);
        setPullLoadEnabled(true);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPullLoadEnabled(true);
    }

    @Override
    protected View createRefreshView(Context context, AttributeSet attrs) {
        return null;
    }

    /** 设置头部刷新监听 */
    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mHeaderRefreshListener = listener;
    }

    /** 设置底部加载监听 */
    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mFooterRefreshListener = listener;
    }

    /** 刷新、加载都已完成 */
    public void onRefreshComplete() {
        // Both completion calls run regardless of which operation was active.
        onPullDownRefreshComplete();
        onPullUpRefreshComplete();
    }

    @Override
    protected void onPullDownStarted() {
        super.onPullDownStarted();
        if (mHeaderRefreshListener != null) {
            mHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    @Override
    protected void onPullUpStarted() {
        super.onPullUpStarted();
        if (mFooterRefreshListener != null) {
            mFooterRefreshListener.onFooterRefresh(this);
        }
    }
}

/*
 * Base for the pull header and footer: a FrameLayout holding a centred row of a small spinner and
 * a hint text. The owning view drives it through setState and setVisibleHeight. setState shows the
 * spinner only while refreshing and asks the subclass for the hint. setVisibleHeight resizes the
 * layout as the user pulls.
 */
package com.ralnevio.zhihuijia.view.listview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新 / 上拉加载的提示布局基类：进度圈 + 提示文字，高度随拉动距离变化
 */
abstract class LoadingLayout extends FrameLayout {

    /** 初始状态 */
    static final int STATE_RESET = 0;
    /** 拉动中，未到达临界距离 */
    static final int STATE_PULL = 1;
    /** 超过临界距离，松开即刷新 */
    static final int STATE_RELEASE = 2;
    /** 刷新 / 加载中 */
    static final int STATE_REFRESHING = 3;
    /** 没有更多数据 */
    static final int STATE_NO_MORE_DATA = 4;

    /** 内容区高度（也是触发刷新的临界距离） */
    private final int mContentHeight;
    /**
     * Visible only in STATE_REFRESHING.
     */
    private final ProgressBar mProgressBar;
    private final TextView mHintView;
    /**
     * Starts in STATE_RESET; the owner reads it to tell whether a refresh or load is running.
     */
    private int mState = STATE_RESET;
    /**
     * Height last requested, never negative; the owner adds pull distances to it.
     */
    private int mVisibleHeight;

    LoadingLayout(Context context, int gravity) {
        super(context);
        // 56dp in pixels, e.g. 112 at density 2.
        mContentHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                context.getResources().getDisplayMetrics());

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(GONE);
        content.addView(mProgressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mHintView = new TextView(context);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHintView.setTextColor(0xff888888);
        // Gap of a sixth of the content height between spinner and text, 18px when that height is
        // 112 (integer division).
        mHintView.setPadding(mContentHeight / 6, 0, 0, 0);
        content.addView(mHintView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The content row keeps its full height and is pinned by gravity; only the frame around it
        // grows and shrinks.
        addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mContentHeight, gravity));
        // Runs inside the base constructor, before subclass fields are initialised, so
        // getStateText must handle STATE_RESET without them.
        mHintView.setText(getStateText(mState));
    }

    /** 各状态下的提示文字 */
    protected abstract CharSequence getStateText(int state);

    /** 触发刷新的临界高度 */
    int getContentHeight() {
        return mContentHeight;
    }

    int getState() {
        return mState;
    }

    /** 切换状态并刷新提示 */
    void setState(int state) {
        mState = state;
        mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        mHintView.setText(getStateText(state));
    }

    /** 重新显示当前状态的文字 */
    void refreshHint() {
        mHintView.setText(getStateText(mState));
    }

    int getVisibleHeight() {
        return mVisibleHeight;
    }

    /** 设置可见高度 */
    void setVisibleHeight(int height) {
        // Negative heights clamp to 0, so a pull that would give -20 just collapses the layout.
        mVisibleHeight = Math.max(0, height);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the layout has params nothing is resized, though the height is still recorded.
        if (params != null) {
            params.height = mVisibleHeight;
            // Reassigning the params requests a new layout at the new height.
            setLayoutParams(params);
        }
    }
}

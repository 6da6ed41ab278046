/* Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a small working replacement written for this app.
 * A vertical LinearLayout holding a header label, the refreshable view and a footer label. A touch pull at the top
 * (or bottom) of the inner view, or a call to pullDownToRefresh() / pullUpToRefresh(), reaches the refresh listener
 * as the Mode allows; onRefreshComplete() ends the refresh. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载的容器，包着一个可刷新的 View
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** 刷新模式 */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** 刷新监听（不分方向） */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** 刷新监听（分下拉和上拉） */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int STATE_HIDDEN = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final int mTouchSlop;
    private final int mPullThreshold;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private boolean mIsBeingDragged;
    private boolean mPullFromStart;
    private float mInitialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The fixed 60dp pull distance alone decides between the pull and release labels; the
        // library instead compares the pull with the header's own size and moves the header with
        // the finger.
        mPullThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderLayout = new LoadingLayout(context, "下拉刷新", "释放即可刷新", "正在刷新...");
        mFooterLayout = new LoadingLayout(context, "上拉加载更多", "释放即可加载更多", "正在加载...");
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 创建被包裹的可刷新 View */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 可刷新 View 是否已在顶部 */
    protected abstract boolean isReadyForPullStart();

    /** 可刷新 View 是否已在底部 */
    protected abstract boolean isReadyForPullEnd();

    /** 获取被包裹的可刷新 View */
    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** 布局文件里写在本控件内的子 View 放进可刷新的 View（如 ScrollView） */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // When the refreshable view is not a ViewGroup, or is an AdapterView, the child is added
        // to this container itself; the library forwards every child to a ViewGroup refreshable
        // view and throws for one that is not a ViewGroup.
        if (child == mHeaderLayout || child == mFooterLayout || child == mRefreshableView
                || !(mRefreshableView instanceof ViewGroup) || mRefreshableView instanceof AdapterView) {
            super.addView(child, index, params);
        } else {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        }
    }

    /** 设置刷新模式 */
    public final void setMode(Mode mode) {
        mMode = mode == null ? Mode.DISABLED : mode;
    }

    /** 设置刷新监听 */
    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /** 设置下拉/上拉刷新监听 */
    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /** 下拉刷新：模式允许且不在刷新中时进入刷新状态并通知监听器，返回是否已通知 */
    public final boolean pullDownToRefresh() {
        return startRefresh(true);
    }

    /** 上拉加载：模式允许且不在刷新中时进入刷新状态并通知监听器，返回是否已通知 */
    public final boolean pullUpToRefresh() {
        return startRefresh(false);
    }

    /** 结束刷新，收起提示栏 */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mIsBeingDragged = false;
        mHeaderLayout.setState(STATE_HIDDEN);
        mFooterLayout.setState(STATE_HIDDEN);
    }

    /** 显示为正在刷新（数据已由调用方开始加载，不再通知监听器） */
    public final void setRefreshing() {
        // Unlike the library, whose setRefreshing() goes on to call the refresh listener, this
        // stub only shows the refreshing label and calls no listener.
        mRefreshing = true;
        mFooterLayout.setState(STATE_HIDDEN);
        mHeaderLayout.setState(STATE_REFRESHING);
    }

    /** 获取头尾两个提示栏的文字设置 */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** 获取头部和/或尾部提示栏的文字设置 */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new LoadingLayoutProxy(includeStart ? mHeaderLayout : null, includeEnd ? mFooterLayout : null);
    }

    /** 进入刷新状态并回调监听器 */
    private boolean startRefresh(boolean fromStart) {
        if (mRefreshing || !(fromStart ? mMode.permitsStart() : mMode.permitsEnd())) {
            return false;
        }
        mRefreshing = true;
        (fromStart ? mFooterLayout : mHeaderLayout).setState(STATE_HIDDEN);
        (fromStart ? mHeaderLayout : mFooterLayout).setState(STATE_REFRESHING);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
        if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
        return true;
    }

    private boolean canPull() {
        return mMode != Mode.DISABLED && !mRefreshing;
    }

    /** 手指移动超过阈值且内部 View 已在顶部/底部时开始拖动 */
    private void checkStartDrag(float y) {
        float dy = y - mInitialY;
        if (dy > mTouchSlop && mMode.permitsStart() && isReadyForPullStart()) {
            mIsBeingDragged = true;
            mPullFromStart = true;
        } else if (dy < -mTouchSlop && mMode.permitsEnd() && isReadyForPullEnd()) {
            mIsBeingDragged = true;
            mPullFromStart = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkStartDrag(ev.getY());
                }
                break;
            default:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mIsBeingDragged = false;
                return (mMode.permitsStart() && isReadyForPullStart())
                        || (mMode.permitsEnd() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkStartDrag(ev.getY());
                }
                if (mIsBeingDragged) {
                    boolean release = Math.abs(ev.getY() - mInitialY) >= mPullThreshold;
                    (mPullFromStart ? mHeaderLayout : mFooterLayout).setState(release ? STATE_RELEASE : STATE_PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    boolean release = Math.abs(ev.getY() - mInitialY) >= mPullThreshold;
                    (mPullFromStart ? mHeaderLayout : mFooterLayout).setState(STATE_HIDDEN);
                    if (release) {
                        startRefresh(mPullFromStart);
                    }
                }
                return true;
            default:
                mIsBeingDragged = false;
                mHeaderLayout.setState(STATE_HIDDEN);
                mFooterLayout.setState(STATE_HIDDEN);
                return true;
        }
    }

    /** 头部/尾部的提示栏 */
    private static final class LoadingLayout extends TextView {
        private CharSequence mPullLabel;
        private CharSequence mReleaseLabel;
        private CharSequence mRefreshingLabel;
        private CharSequence mLastUpdatedLabel;
        private int mState;

        LoadingLayout(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
            super(context);
            mPullLabel = pull;
            mReleaseLabel = release;
            mRefreshingLabel = refreshing;
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            setGravity(Gravity.CENTER);
            setState(STATE_HIDDEN);
        }

        /**
         * Each bar is only a text label that is shown or hidden at once, with no image, progress
         * indicator or smooth scroll back as in the library.
         */
        void setState(int state) {
            mState = state;
            setVisibility(state == STATE_HIDDEN ? GONE : VISIBLE);
            CharSequence label = state == STATE_RELEASE ? mReleaseLabel
                    : state == STATE_REFRESHING ? mRefreshingLabel : mPullLabel;
            if (mLastUpdatedLabel != null && mLastUpdatedLabel.length() > 0) {
                setText(label + "\n" + mLastUpdatedLabel);
            } else {
                setText(label);
            }
        }
    }

    /** 同时设置一个或两个提示栏的文字 */
    private static final class LoadingLayoutProxy implements ILoadingLayout {
        private final LoadingLayout mStart;
        private final LoadingLayout mEnd;

        LoadingLayoutProxy(LoadingLayout start, LoadingLayout end) {
            mStart = start;
            mEnd = end;
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            for (LoadingLayout layout : layouts()) {
                layout.mPullLabel = pullLabel;
                layout.setState(layout.mState);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            for (LoadingLayout layout : layouts()) {
                layout.mRefreshingLabel = refreshingLabel;
                layout.setState(layout.mState);
            }
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            for (LoadingLayout layout : layouts()) {
                layout.mReleaseLabel = releaseLabel;
                layout.setState(layout.mState);
            }
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            for (LoadingLayout layout : layouts()) {
                layout.mLastUpdatedLabel = label;
                layout.setState(layout.mState);
            }
        }

        private LoadingLayout[] layouts() {
            if (mStart != null && mEnd != null) {
                return new LoadingLayout[]{mStart, mEnd};
            }
            if (mStart != null) {
                return new LoadingLayout[]{mStart};
            }
            return mEnd != null ? new LoadingLayout[]{mEnd} : new LoadingLayout[0];
        }
    }
}

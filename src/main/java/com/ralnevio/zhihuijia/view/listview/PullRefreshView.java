/*
 * A vertical container of header layout, content wrapper and footer layout that turns vertical
 * drags into pull-to-refresh and pull-to-load. onInterceptTouchEvent takes over a gesture once it
 * passes the touch slop in a direction the content allows. onTouchEvent then resizes the header or
 * footer by half the finger movement. On release the view either starts the action and notifies
 * the PullRefreshListener, or collapses the layout. The header and footer states double as busy
 * flags, so only one refresh or load runs at a time, and callers end it with
 * onPullDownRefreshComplete or onPullUpRefreshComplete.
 */
package com.ralnevio.zhihuijia.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载的容器：头部布局 + 内容视图 + 底部布局。
 * 内容在顶部时下拉超过头部高度并松开即刷新，在底部时上拉超过底部高度并松开即加载更多；
 * 子类也可在列表滚动到底部时直接调用 {@link #startLoading()}。
 */
public abstract class PullRefreshView<T extends View> extends LinearLayout {

    /** 拉动阻尼：手指移动距离与布局伸展距离之比 */
    private static final float OFFSET_RADIO = 2.0f;

    /**
     * Direction of the current gesture; PULL_NONE until the slop is passed and a direction is
     * allowed.
     */
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private HeaderLoadingLayout mHeaderLayout;
    private FooterLoadingLayout mFooterLayout;
    private FrameLayout mRefreshViewWrapper;
    /**
     * Content view; null until set by createRefreshView or taken from the inflated children.
     */
    T mRefreshView;

    private PullRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    /**
     * Loading is off until enabled, while refresh starts enabled.
     */
    private boolean mPullLoadEnabled = false;
    /**
     * Set false once a page comes back short; it blocks both pulling up and startLoading.
     */
    private boolean mHasMoreData = true;

    private int mTouchSlop;
    /**
     * Y of the last event used for a delta; reset on DOWN and whenever a pull step is applied.
     */
    private float mLastMotionY;
    private int mPullDirection = PULL_NONE;

    public PullRefreshView(Context context) {
        this(context, null);
    }

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Movement below this many pixels is not yet treated as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mHeaderLayout = new HeaderLoadingLayout(context);
        mFooterLayout = new FooterLoadingLayout(context);
        mRefreshViewWrapper = new FrameLayout(context);

        // Header and footer start at height 0 and grow through setVisibleHeight; the wrapper's
        // weight of 1 gives it whatever height they leave.
        addView(mHeaderLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshViewWrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(mFooterLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        // Called from the constructor, before subclass fields are initialised, so implementations
        // may rely only on the arguments.
        T refreshView = createRefreshView(context, attrs);
        if (refreshView != null) {
            setRefreshView(refreshView);
        }
    }

    /** 创建内容视图；返回 null 时使用布局文件中写在本视图里的子视图 */
    protected abstract T createRefreshView(Context context, AttributeSet attrs);

    /** 放入内容视图 */
    protected final void setRefreshView(T refreshView) {
        mRefreshView = refreshView;
        // Index 0 puts the content view below any other children of the wrapper.
        mRefreshViewWrapper.addView(refreshView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局文件中的子视图移入内容区，第一个作为内容视图
        List<View> children = new ArrayList<View>();
        // Children are collected first and removed afterwards, since removing inside an index loop
        // would shift and skip children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderLayout && child != mRefreshViewWrapper && child != mFooterLayout) {
                children.add(child);
            }
        }
        for (View child : children) {
            removeView(child);
            if (mRefreshView == null) {
                // The first inflated child must be a T; the cast is unchecked, so a wrong type
                // fails only where mRefreshView is later used as T.
                setRefreshView((T) child);
            } else {
                // Further children are layered above the content view inside the wrapper.
                mRefreshViewWrapper.addView(child);
            }
        }
    }

    /** 获取内容视图 */
    public T getRefreshView() {
        return mRefreshView;
    }

    /** 获取底部加载布局 */
    public FooterLoadingLayout getFooterLoadingLayout() {
        return mFooterLayout;
    }

    /** 设置刷新监听 */
    public void setOnRefreshListener(PullRefreshListener<T> listener) {
        mRefreshListener = listener;
    }

    /** 是否允许下拉刷新 */
    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        // A refresh in progress keeps its header open until onPullDownRefreshComplete.
        if (!enabled && !isPullRefreshing()) {
            mHeaderLayout.setVisibleHeight(0);
        }
    }

    /** 是否允许上拉加载 */
    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
        // While loading, the footer is left alone and the new setting takes effect at the next
        // updateFooter.
        if (!isPullLoading()) {
            updateFooter();
        }
    }

    boolean isPullLoadEnabled() {
        // True only when loading is enabled and more data remains.
        return mPullLoadEnabled && mHasMoreData;
    }

    /** 设置是否还有更多数据；没有时底部显示提示且不再加载 */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        if (!isPullLoading()) {
            updateFooter();
        }
    }

    /** 底部布局的静止状态 */
    private void updateFooter() {
        // At rest the footer stays open at full height only to show the no-more-data hint;
        // otherwise it collapses.
        if (mPullLoadEnabled && !mHasMoreData) {
            mFooterLayout.setState(LoadingLayout.STATE_NO_MORE_DATA);
            mFooterLayout.setVisibleHeight(mFooterLayout.getContentHeight());
        } else {
            mFooterLayout.setState(LoadingLayout.STATE_RESET);
            mFooterLayout.setVisibleHeight(0);
        }
    }

    /** 是否正在刷新 */
    boolean isPullRefreshing() {
        // The header's state is the only refresh flag, so this stays true until completion resets
        // it.
        return mHeaderLayout.getState() == LoadingLayout.STATE_REFRESHING;
    }

    /** 是否正在加载更多 */
    boolean isPullLoading() {
        return mFooterLayout.getState() == LoadingLayout.STATE_REFRESHING;
    }

    /** 进入刷新状态并通知监听 */
    final void startRefreshing() {
        // Repeated calls while refreshing do nothing, so the listener is notified once per
        // refresh.
        if (isPullRefreshing()) {
            return;
        }
        mHeaderLayout.setState(LoadingLayout.STATE_REFRESHING);
        // Snaps the header to exactly its content height, whatever height the pull had reached.
        mHeaderLayout.setVisibleHeight(mHeaderLayout.getContentHeight());
        onPullDownStarted();
    }

    /** 进入加载更多状态并通知监听 */
    final void startLoading() {
        // Also refuses when no more data remains, so list subclasses may call it on every scroll
        // to the bottom.
        if (isPullLoading() || !mHasMoreData) {
            return;
        }
        mFooterLayout.setState(LoadingLayout.STATE_REFRESHING);
        mFooterLayout.setVisibleHeight(mFooterLayout.getContentHeight());
        onPullUpStarted();
    }

    /** 下拉刷新已开始 */
    protected void onPullDownStarted() {
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    /** 上拉加载已开始 */
    protected void onPullUpStarted() {
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    /** 下拉刷新完成 */
    public void onPullDownRefreshComplete() {
        // Skips a redundant hint update when already at rest.
        if (mHeaderLayout.getState() != LoadingLayout.STATE_RESET) {
            mHeaderLayout.setState(LoadingLayout.STATE_RESET);
        }
        // Collapses even when already at rest, which also undoes a short pull.
        mHeaderLayout.setVisibleHeight(0);
    }

    /** 上拉加载完成 */
    public void onPullUpRefreshComplete() {
        updateFooter();
    }

    /** 内容是否已在顶部 */
    protected boolean isReadyForPullDown() {
        View view = mRefreshView;
        if (view == null) {
            // With no content view nothing blocks pulling down.
            return true;
        }
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            Adapter adapter = list.getAdapter();
            // An empty list counts as being at the top.
            if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
                return true;
            }
            // At the top only when the first item is showing and its top edge has not moved above
            // the list's top padding.
            return list.getFirstVisiblePosition() == 0
                    && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        // Other views count as at the top when they cannot scroll further up.
        return !view.canScrollVertically(-1);
    }

    /** 内容是否已在底部 */
    protected boolean isReadyForPullUp() {
        View view = mRefreshView;
        if (view == null) {
            // Unlike pull down, a missing or empty content never counts as at the bottom, so an
            // empty list cannot be pulled up to load.
            return false;
        }
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            Adapter adapter = list.getAdapter();
            if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
                return false;
            }
            // Position of the last item, so the end of the list must be on screen.
            int lastPosition = list.getCount() - 1;
            if (list.getLastVisiblePosition() < lastPosition) {
                return false;
            }
            View last = list.getChildAt(list.getChildCount() - 1);
            // The last row must be fully shown: with list height 800 and bottom padding 0, a last
            // child bottom of 790 is ready and 810 is not.
            return last.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        return !view.canScrollVertically(1);
    }

    private boolean canPullDown() {
        // No pull starts while either action is running, so refresh and load never overlap.
        return mPullRefreshEnabled && !isPullRefreshing() && !isPullLoading() && isReadyForPullDown();
    }

    private boolean canPullUp() {
        return mPullLoadEnabled && mHasMoreData && !isPullLoading() && !isPullRefreshing()
                && isReadyForPullUp();
    }

    /** 根据移动方向确定拉动方向 */
    private int detectDirection(float deltaY) {
        // A finger moving down (positive delta) pulls the header, and moving up pulls the footer.
        if (deltaY > 0 && canPullDown()) {
            return PULL_DOWN;
        }
        if (deltaY < 0 && canPullUp()) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mPullDirection = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Direction is chosen once per gesture; until then each move is measured from the
                // DOWN position.
                if (mPullDirection == PULL_NONE) {
                    float deltaY = event.getY() - mLastMotionY;
                    if (Math.abs(deltaY) > mTouchSlop) {
                        // A drag the content can still scroll leaves the direction at PULL_NONE,
                        // so the child keeps the gesture.
                        mPullDirection = detectDirection(deltaY);
                        if (mPullDirection != PULL_NONE) {
                            // Restarting from here keeps the slop distance out of the first resize
                            // step.
                            mLastMotionY = event.getY();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPullDirection = PULL_NONE;
                break;
        }
        // Returning true takes the rest of the gesture away from the content view.
        return mPullDirection != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mPullDirection = PULL_NONE;
                // Claims the gesture so later moves arrive here when no child took it.
                return mPullRefreshEnabled || mPullLoadEnabled;
            case MotionEvent.ACTION_MOVE: {
                float deltaY = event.getY() - mLastMotionY;
                if (mPullDirection == PULL_NONE) {
                    // Small moves are consumed but ignored until they pass the slop.
                    if (Math.abs(deltaY) <= mTouchSlop) {
                        return true;
                    }
                    mPullDirection = detectDirection(deltaY);
                    if (mPullDirection == PULL_NONE) {
                        // Movement in a direction that is not allowed is left unhandled.
                        return false;
                    }
                }
                // Each move is applied relative to the previous one, so the steps accumulate into
                // the layout height.
                mLastMotionY = event.getY();
                if (mPullDirection == PULL_DOWN) {
                    // Halved for resistance: a 60px drag opens the header by 30px.
                    pullHeader(deltaY / OFFSET_RADIO);
                } else {
                    // Negated because moving up gives a negative delta but should grow the footer.
                    pullFooter(-deltaY / OFFSET_RADIO);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Release acts on the direction this gesture had, and the field is cleared for the
                // next gesture.
                int direction = mPullDirection;
                mPullDirection = PULL_NONE;
                if (direction == PULL_DOWN) {
                    releaseHeader();
                    return true;
                } else if (direction == PULL_UP) {
                    releaseFooter();
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /** 拉动头部 */
    private void pullHeader(float delta) {
        // Adds the damped step to the current height; setVisibleHeight clamps the sum at 0 when
        // the user pushes back.
        int height = mHeaderLayout.getVisibleHeight() + Math.round(delta);
        mHeaderLayout.setVisibleHeight(height);
        // Past the content height the hint switches to release: with 112px of content, 100 plus a
        // step of 15 gives 115 and STATE_RELEASE.
        mHeaderLayout.setState(height >= mHeaderLayout.getContentHeight()
                ? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL);
    }

    /** 拉动底部 */
    private void pullFooter(float delta) {
        int height = mFooterLayout.getVisibleHeight() + Math.round(delta);
        mFooterLayout.setVisibleHeight(height);
        mFooterLayout.setState(height >= mFooterLayout.getContentHeight()
                ? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL);
    }

    /** 松开头部：超过临界距离则刷新，否则收起 */
    private void releaseHeader() {
        if (mHeaderLayout.getState() == LoadingLayout.STATE_RELEASE) {
            // The header was pulled past its content height when released.
            startRefreshing();
        } else {
            // A short pull collapses the header without refreshing.
            onPullDownRefreshComplete();
        }
    }

    /** 松开底部：超过临界距离则加载，否则收起 */
    private void releaseFooter() {
        if (mFooterLayout.getState() == LoadingLayout.STATE_RELEASE) {
            mFooterLayout.setState(LoadingLayout.STATE_RESET);
            startLoading();
        } else {
            // Returns the footer to its resting form, either collapsed or showing no more data.
            updateFooter();
        }
    }
}

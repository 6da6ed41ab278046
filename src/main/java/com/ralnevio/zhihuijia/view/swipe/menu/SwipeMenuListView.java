/*
 * Wraps the page's adapter so each row becomes a SwipeMenuLayout holding the item view and a menu,
 * then turns sideways drags into that row's offset. The two touch methods share the down point,
 * the last x, the swiping flag and the touched row. startSwipeIfNeeded decides when a move becomes
 * a swipe, later moves shift the offset, and release snaps the row through openMenu or closeMenu.
 * One open row is tracked in mOpenedLayout, and a touch landing off it closes it and is swallowed
 * until up or cancel.
 */
package com.ralnevio.zhihuijia.view.swipe.menu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * 列表项可向左滑出菜单的 ListView：滑过菜单一半宽度松开即打开，点击菜单项通知监听
 */
public class SwipeMenuListView extends ListView {

    /**
     * Used only when a row view is first built. Recycled rows keep the menu they were built with,
     * so a creator set later reaches new rows only.
     */
    private SwipeMenuCreator mMenuCreator;
    private SwipeMenuItemClickListener mMenuItemClickListener;
    /**
     * This and mMenuStateListener receive identical callbacks in the same order, and either may be
     * null.
     */
    private SwipeMenuStateListener mSwipeListener;
    private SwipeMenuStateListener mMenuStateListener;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mSwiping;
    /** 本次触摸只用来关闭已打开的菜单 */
    private boolean mClosingTouch;
    /**
     * Row under the current gesture, or null when the down point hits no row or hits a child that
     * isn't a swipe row.
     */
    private SwipeMenuLayout mTouchLayout;
    /**
     * Row whose menu this list last opened. It is cleared when that row is closed here or handed
     * out again by getView.
     */
    private SwipeMenuLayout mOpenedLayout;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 设置菜单创建器 */
    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    /** 设置菜单项点击监听 */
    public void setOnMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    /** 设置侧滑监听 */
    public void setOnSwipeListener(SwipeMenuStateListener listener) {
        mSwipeListener = listener;
    }

    /** 设置菜单开关监听 */
    public void setOnMenuStateChangeListener(SwipeMenuStateListener listener) {
        mMenuStateListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter passes straight through. Otherwise the list holds the wrapper, and
        // getWrappedAdapter reaches the original.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    /** 菜单项被点击，返回 true 表示保持菜单打开 */
    boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // With no listener this is false, so SwipeMenuView closes the menu after the click.
        return mMenuItemClickListener != null && mMenuItemClickListener.onMenuItemClick(position, menu, index);
    }

    private SwipeMenuLayout findLayout(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition gives an adapter position, but children are indexed from the first
        // visible row: position 12 with first visible 10 is child 2.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                mSwiping = false;
                mClosingTouch = false;
                mTouchLayout = findLayout(ev.getX(), ev.getY());
                // Touching the open row itself leaves it open, so its menu items can be tapped. A
                // down on any other row, or on no row, closes it. Returning true on DOWN sends the
                // rest of the gesture here, so children never see a press.
                if (mOpenedLayout != null && mOpenedLayout != mTouchLayout) {
                    // 点在其它位置时先关闭已打开的菜单，本次触摸不再作为点击
                    closeMenu(mOpenedLayout);
                    mClosingTouch = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the move counts as a swipe, intercepting takes the events away from the
                // row's content or menu views, which then receive a cancel.
                if (startSwipeIfNeeded(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event of a closing touch is consumed without reaching ListView, so no click,
        // selection or scroll happens. The flag drops on up or cancel.
        if (mClosingTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mClosingTouch = false;
            }
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                mSwiping = false;
                if (mTouchLayout == null) {
                    mTouchLayout = findLayout(ev.getX(), ev.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping) {
                    startSwipeIfNeeded(ev);
                }
                if (mSwiping) {
                    // delta is positive when the finger moves left, so a leftward drag grows the
                    // offset: last x 300 and now 280 give delta 20, and offset 0 becomes 20. The
                    // int cast drops fractions of a pixel on each event.
                    int delta = (int) (mLastX - ev.getX());
                    mLastX = ev.getX();
                    mTouchLayout.setOffset(mTouchLayout.getOffset() + delta);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    SwipeMenuLayout layout = mTouchLayout;
                    if (mSwipeListener != null) {
                        mSwipeListener.onSwipeEnd(layout.getPosition());
                    }
                    if (mMenuStateListener != null) {
                        mMenuStateListener.onSwipeEnd(layout.getPosition());
                    }
                    // Opens only past half the menu width, using integer division: for a 200 px
                    // menu, offset 120 opens while offset 100 closes. Cancel ends a swipe the same
                    // way as up.
                    if (layout.getOffset() > layout.getMenuWidth() / 2) {
                        openMenu(layout);
                    } else {
                        closeMenu(layout);
                    }
                    // 取消列表自身的点击
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    // A copy of the event turned into a cancel makes ListView drop any pending
                    // press, click or long press for this gesture.
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** 横向移动超过阈值时进入侧滑 */
    private boolean startSwipeIfNeeded(MotionEvent ev) {
        // No swipe starts without a row under the finger, or when that row's menu width is zero or
        // less. An active swipe is just reported.
        if (mSwiping || mTouchLayout == null || mTouchLayout.getMenuWidth() <= 0) {
            return mSwiping;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // Only mostly horizontal moves qualify, in either direction. With slop 16, dx -30 and dy
        // 10 start a swipe (30 > 16 and 30 > 20), while dy 20 does not (30 > 40 fails).
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) * 2) {
            mSwiping = true;
            // Restarting from the current x keeps the slop distance from jumping the offset.
            mLastX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (mSwipeListener != null) {
                mSwipeListener.onSwipeStart(mTouchLayout.getPosition());
            }
            if (mMenuStateListener != null) {
                mMenuStateListener.onSwipeStart(mTouchLayout.getPosition());
            }
        }
        return mSwiping;
    }

    private void openMenu(SwipeMenuLayout layout) {
        if (mOpenedLayout != null && mOpenedLayout != layout) {
            closeMenu(mOpenedLayout);
        }
        boolean wasOpen = layout.isOpen();
        layout.openMenu();
        mOpenedLayout = layout;
        // Open callbacks fire only on a change from closed to open. Snapping back a row that was
        // already open is silent.
        if (!wasOpen) {
            if (mSwipeListener != null) {
                mSwipeListener.onMenuOpen(layout.getPosition());
            }
            if (mMenuStateListener != null) {
                mMenuStateListener.onMenuOpen(layout.getPosition());
            }
        }
    }

    /**
     * Package-private so SwipeMenuView can close a row after a menu click. Close callbacks fire
     * only if the row was open, and mOpenedLayout is cleared only when it is this row.
     */
    void closeMenu(SwipeMenuLayout layout) {
        boolean wasOpen = layout.isOpen();
        layout.closeMenu();
        if (mOpenedLayout == layout) {
            mOpenedLayout = null;
        }
        if (wasOpen) {
            if (mSwipeListener != null) {
                mSwipeListener.onMenuClose(layout.getPosition());
            }
            if (mMenuStateListener != null) {
                mMenuStateListener.onMenuClose(layout.getPosition());
            }
        }
    }

    /**
     * 包装页面的适配器，为每一项加上侧滑菜单
     */
    private class SwipeMenuAdapter implements WrapperListAdapter {

        /**
         * Every member but getView forwards to this adapter, so the item view types, and thus
         * which rows get recycled into each other, are its own.
         */
        private final ListAdapter mAdapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                // A recycled row now shows another position, so it stops being the open row. It is
                // closed directly, without close callbacks, before its content view is reused as
                // the inner convertView.
                if (layout == mOpenedLayout) {
                    mOpenedLayout = null;
                }
                layout.closeMenu();
                layout.setContentView(mAdapter.getView(position, layout.getContentView(), parent));
            } else {
                View content = mAdapter.getView(position, null, parent);
                SwipeMenu menu = new SwipeMenu(getContext());
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(content, new SwipeMenuView(menu, SwipeMenuListView.this));
            }
            // Set on every returned row so swipe callbacks and menu clicks report the row's
            // current adapter position.
            layout.setPosition(position);
            return layout;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}

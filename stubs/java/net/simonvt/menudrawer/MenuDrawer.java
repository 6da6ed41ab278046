/* Stand-in for MenuDrawer (net.simonvt.menudrawer): a small working replacement written for this app.
 * A left-side drawer: a menu container under a content container; openMenu() shows the menu and shifts the
 * content right by the menu width, closeMenu() hides it again (a tap on the shifted content also closes it),
 * and each change is reported to the OnDrawerStateChangeListener. No animation. */
package net.simonvt.menudrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单
 */
public class MenuDrawer extends FrameLayout {

    public static final int STATE_CLOSED = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_DRAGGING = 2;
    public static final int STATE_OPENING = 4;
    public static final int STATE_OPEN = 8;

    /** 菜单状态变化监听 */
    public interface OnDrawerStateChangeListener {
        void onDrawerStateChange(int oldState, int newState);

        void onDrawerSlide(float openRatio, int offsetPixels);
    }

    private final FrameLayout mMenuContainer;
    private final FrameLayout mContentContainer;
    private OnDrawerStateChangeListener mListener;
    private int mDrawerState = STATE_CLOSED;
    private int mMenuSize;
    private int mDropShadowSize;

    public MenuDrawer(Context context) {
        this(context, null);
    }

    public MenuDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMenuSize = (int) (240 * context.getResources().getDisplayMetrics().density);
        mMenuContainer = new FrameLayout(context);
        mContentContainer = new FrameLayout(context);
        mMenuContainer.setVisibility(GONE);
        addView(mMenuContainer, new LayoutParams(mMenuSize, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        addView(mContentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 布局文件里写在本控件内的子 View 放进内容区 */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == mMenuContainer || child == mContentContainer) {
            super.addView(child, index, params);
        } else {
            mContentContainer.addView(child, index, params);
        }
    }

    /** 设置菜单 View */
    public void setMenuView(View view) {
        mMenuContainer.removeAllViews();
        mMenuContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 设置内容 View */
    public void setContentView(View view) {
        mContentContainer.removeAllViews();
        mContentContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 设置菜单宽度 */
    public void setMenuSize(int size) {
        mMenuSize = size;
        mMenuContainer.getLayoutParams().width = size;
        mMenuContainer.requestLayout();
        if (mDrawerState == STATE_OPEN) {
            mContentContainer.setTranslationX(size);
        }
    }

    /** 设置阴影宽度 */
    public void setDropShadowSize(int size) {
        // The width is only stored; this stub draws no drop shadow, while the library paints one
        // along the menu edge.
        mDropShadowSize = size;
        invalidate();
    }

    public void setOnDrawerStateChangeListener(OnDrawerStateChangeListener listener) {
        mListener = listener;
    }

    /** 当前状态 */
    public int getDrawerState() {
        return mDrawerState;
    }

    /** 菜单是否打开 */
    public boolean isMenuVisible() {
        return mDrawerState == STATE_OPEN;
    }

    /** 打开菜单 */
    public void openMenu() {
        if (mDrawerState == STATE_OPEN) {
            return;
        }
        // The state jumps straight to STATE_OPEN after one onDrawerSlide call; by default the
        // library animates through STATE_OPENING and reports many slide offsets.
        mMenuContainer.setVisibility(VISIBLE);
        mContentContainer.setTranslationX(mMenuSize);
        if (mListener != null) {
            mListener.onDrawerSlide(1f, mMenuSize);
        }
        setDrawerState(STATE_OPEN);
    }

    /** 关闭菜单 */
    public void closeMenu() {
        if (mDrawerState == STATE_CLOSED) {
            return;
        }
        // The same holds on closing: there is no animation and no STATE_CLOSING step.
        mMenuContainer.setVisibility(GONE);
        mContentContainer.setTranslationX(0);
        if (mListener != null) {
            mListener.onDrawerSlide(0f, 0);
        }
        setDrawerState(STATE_CLOSED);
    }

    /** 切换菜单 */
    public void toggleMenu() {
        if (isMenuVisible()) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    private void setDrawerState(int state) {
        int old = mDrawerState;
        mDrawerState = state;
        if (mListener != null) {
            mListener.onDrawerStateChange(old, state);
        }
    }

    /** 菜单打开时点击右侧内容区关闭菜单 */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a tap on the shifted content is handled; there is no drag to open or close.
        return mDrawerState == STATE_OPEN && ev.getX() >= mMenuSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDrawerState != STATE_OPEN) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() >= mMenuSize) {
            closeMenu();
        }
        return true;
    }
}

/*
 * Holds one list row as two children, the content and its menu view. Revealing the menu is done
 * purely in layout: onLayout shifts the content left by the offset and places the menu directly to
 * its right, so changing the offset only needs a new layout pass. The open flag is kept apart from
 * the offset and changes only in openMenu and closeMenu.
 */
package com.ralnevio.zhihuijia.view.swipe.menu;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 列表项容器：内容在左，菜单在内容右侧，按偏移量左移露出菜单
 */
class SwipeMenuLayout extends FrameLayout {

    private View mContentView;
    private final SwipeMenuView mMenuView;
    private int mPosition;
    /** 向左移动的距离，0 为关闭，等于菜单宽度为全开 */
    private int mOffset;
    /** 菜单是否处于打开状态（拖动中不变） */
    private boolean mOpen;

    SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(contentView.getContext());
        mContentView = contentView;
        mMenuView = menuView;
        // Passes this layout to the menu view before both are added as children.
        mMenuView.setLayout(this);
        addView(contentView);
        addView(menuView);
    }

    View getContentView() {
        return mContentView;
    }

    /** 替换内容视图 */
    void setContentView(View contentView) {
        if (contentView != mContentView) {
            removeView(mContentView);
            mContentView = contentView;
            // Index 0 keeps the content below the menu in drawing order, as when first added.
            addView(contentView, 0);
        }
    }

    int getPosition() {
        return mPosition;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    int getMenuWidth() {
        return mMenuView.getMenuWidth();
    }

    boolean isOpen() {
        return mOpen;
    }

    int getOffset() {
        return mOffset;
    }

    /** 设置露出菜单的宽度 */
    void setOffset(int offset) {
        // Clamped to 0..menu width; requestLayout is needed because positions are only applied in
        // onLayout.
        mOffset = Math.max(0, Math.min(getMenuWidth(), offset));
        requestLayout();
        invalidate();
    }

    void openMenu() {
        mOpen = true;
        setOffset(getMenuWidth());
    }

    void closeMenu() {
        mOpen = false;
        setOffset(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(mContentView.getMeasuredWidth(), widthMeasureSpec);
        int height = mContentView.getMeasuredHeight();
        // The menu gets exactly the menu width and the content's height, so row height comes from
        // the content alone.
        mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // Example: width 400, menu 120, offset 60 puts content at -60..340 and menu at 340..460,
        // so 60px of menu show.
        mContentView.layout(-mOffset, 0, width - mOffset, height);
        mMenuView.layout(width - mOffset, 0, width - mOffset + getMenuWidth(), height);
    }
}

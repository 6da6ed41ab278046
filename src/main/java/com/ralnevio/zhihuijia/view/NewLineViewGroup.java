/*
 * Flow layout in which onMeasure and onLayout each walk the visible children in order and apply
 * the same wrapping rule. A child starts a new line when the current line already holds something
 * and the spacing plus the child would pass the inner width. Children get MarginLayoutParams, and
 * margins count toward each child's width and height. Both spacings start at 10 dp, and the row
 * spacing can be changed through setTopBottomMargin.
 */
package com.ralnevio.zhihuijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的容器：子视图从左到右排列，一行放不下时换到下一行
 */
public class NewLineViewGroup extends ViewGroup {

    /** 同一行子视图的间距 */
    private final int mHorizontalSpacing;
    /** 行间距 */
    private int mVerticalSpacing;

    public NewLineViewGroup(Context context) {
        this(context, null);
    }

    public NewLineViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalSpacing = dp(10);
        mVerticalSpacing = dp(10);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** 设置行间距（dp） */
    public void setTopBottomMargin(int margin) {
        // Takes a dp value and converts it here, then requests layout so the new spacing is
        // applied.
        mVerticalSpacing = dp(margin);
        requestLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Every construction path yields MarginLayoutParams, so the casts in onMeasure and
        // onLayout hold.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing ever wraps and all children share one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChildWithMargins subtracts this group's padding and the child's margins from
            // the specs before measuring the child.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // For example, with a 300 px limit, a 200 px line, 10 px spacing and a 120 px child,
            // needed is 330 > 300 and the child wraps; a 90 px child gives 300 and fits.
            int needed = lineWidth == 0 ? childWidth : lineWidth + mHorizontalSpacing + childWidth;
            // Checking lineWidth > 0 lets a child wider than the limit sit alone on an empty line
            // instead of wrapping forever.
            if (lineWidth > 0 && needed > maxLineWidth) {
                // 换行
                totalHeight += (firstLine ? 0 : mVerticalSpacing) + lineHeight;
                firstLine = false;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last open line; with no visible children totalHeight stays 0 and the height
        // is only the padding.
        if (lineWidth > 0) {
            totalHeight += (firstLine ? 0 : mVerticalSpacing) + lineHeight;
            usedWidth = Math.max(usedWidth, lineWidth);
        }

        // EXACTLY takes the given width, AT_MOST takes the content width capped at the limit, and
        // UNSPECIFIED takes the content width.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                        widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in this view's own coordinates, inside the right padding.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the line already holds a child, so an oversized child is placed at
            // the start of its own line and runs past the right edge.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(),
                    top + lp.topMargin + child.getMeasuredHeight());
            // Spacing is added after every child but only counts if another child follows on the
            // same line, since a wrap resets left.
            left += childWidth + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}

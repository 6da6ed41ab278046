/*
 * Draws a solid line under each item of a vertical RecyclerView. getItemOffsets reserves space
 * below every child, including the last, and onDraw fills that gap across the list's padded width.
 */
package com.ralnevio.zhihuijia.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表条目之间的纯色分割线
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mDividerHeight;

    public ColorDividerDecoration(Context context) {
        // Half a dp, rounded and never below 1 px. Density 3 gives round(1.5) = 2, and density 1
        // gives 1.
        mDividerHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2f));
        mPaint.setColor(0xffdddddd);
    }

    /** 设置分割线颜色 */
    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, where the reserved gap begins.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}

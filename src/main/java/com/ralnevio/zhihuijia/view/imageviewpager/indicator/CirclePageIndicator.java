/*
 * Replaces the text of PageIndicator with a centred row of dots, one per page. The current page is
 * opaque white and the others are half-transparent white. The page count and current page come
 * from the pager bound through the parent class, and the parent's shared paint is reused.
 */
package com.ralnevio.zhihuijia.view.imageviewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 圆点页码指示器：每页一个圆点，当前页为实心
 */
public class CirclePageIndicator extends PageIndicator {

    /**
     * Dot radius, 4dp in pixels.
     */
    private final float mRadius;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is two dot diameters plus vertical padding; the width follows the parent's spec.
        int desiredHeight = (int) Math.ceil(mRadius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float spacing = mRadius * 3;
        // Distance from first to last dot centre, so startX centres the row: radius 8, 3 pages and
        // width 200 give spacing 24, span 48 and centres at 76, 100, 124.
        float totalWidth = spacing * (count - 1);
        float startX = (getWidth() - totalWidth) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = startX + spacing * i;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(i == getCurrentPage() ? 0xffffffff : 0x80ffffff);
            canvas.drawCircle(cx, cy, mRadius, mPaint);
        }
    }
}

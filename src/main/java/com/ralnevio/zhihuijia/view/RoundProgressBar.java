/*
 * Draws a circular progress ring sized to the view. A light full circle sits underneath, an arc
 * sweeps clockwise from twelve o'clock in proportion to progress out of 100, and the percentage is
 * centred inside. setProgress clamps the value and schedules a redraw, and onDraw reads it back
 * through the synchronized getter.
 */
package com.ralnevio.zhihuijia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度条：灰色底环上画出进度弧，中间显示百分比
 */
public class RoundProgressBar extends View {

    /** 最大进度 */
    private static final int MAX = 100;

    /**
     * Shared by the ring, arc and text steps, so onDraw sets style, stroke width and colour afresh
     * on every pass.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Ring thickness is 5dp converted to pixels once, e.g. 10px at density 2.
     */
    private final float mRingWidth;
    private int mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                context.getResources().getDisplayMetrics());
    }

    /** 设置进度（0 ~ 100） */
    public synchronized void setProgress(int progress) {
        // Clamps to 0..100, so 150 is stored as 100 and -3 as 0; postInvalidate lets callers on
        // any thread request the redraw.
        mProgress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    /** 当前进度 */
    synchronized int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by half the stroke so the ring stays inside the view: a 100x80 view with a 10px
        // ring gives cx 50, cy 40, radius 35.
        float radius = Math.min(cx, cy) - mRingWidth / 2f;
        // A view too small to hold the ring draws nothing at all.
        if (radius <= 0) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setColor(0xffe5e5e5);
        canvas.drawCircle(cx, cy, radius, mPaint);

        mPaint.setColor(0xffff6f3b);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Start angle -90 is twelve o'clock; progress 25 sweeps 360 * 25 / 100 = 90 degrees
        // clockwise.
        canvas.drawArc(mOval, -90, 360f * getProgress() / MAX, false, mPaint);

        // Switches to FILL for the text, which keeps the arc colour; the next onDraw sets STROKE
        // again first.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        mPaint.setTextSize(radius / 2f);
        String text = getProgress() + "%";
        float textWidth = mPaint.measureText(text);
        // Horizontally centred by measured width; the baseline is shifted down a third of the text
        // size to centre the digits roughly on cy.
        canvas.drawText(text, cx - textWidth / 2f, cy + mPaint.getTextSize() / 3f, mPaint);
    }
}

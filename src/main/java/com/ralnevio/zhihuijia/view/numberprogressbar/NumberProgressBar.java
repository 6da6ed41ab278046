/*
 * Draws a thin horizontal bar split by a percentage label: the reached segment from the left, then
 * the text, then the unreached segment to the right edge, all vertically centred. Sizes are fixed
 * from screen density in the constructor, setProgress clamps and redraws, and updateProgress also
 * makes the view visible below the maximum.
 */
package com.ralnevio.zhihuijia.view.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 带百分比数字的横向进度条（网页加载进度）
 */
public class NumberProgressBar extends View {

    /** 最大进度 */
    private static final int MAX = 100;

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar thickness is 2dp and the gap on each side of the label 3dp, converted to pixels once.
     */
    private final float mBarHeight;
    private final float mTextOffset;
    private int mProgress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mBarHeight = 2 * density;
        mTextOffset = 3 * density;
        mReachedPaint.setColor(0xff3fb34f);
        mUnreachedPaint.setColor(0xffcccccc);
        mTextPaint.setColor(0xff3fb34f);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics()));
    }

    /** 设置进度（0 ~ 100） */
    public void setProgress(int progress) {
        // Clamps to 0..100, so -5 becomes 0 and 120 becomes 100.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /** 加载中更新进度：未完成时显示进度条 */
    public void updateProgress(int progress) {
        // Only ever shows the view; at 100 or above visibility is left unchanged.
        if (progress < MAX && getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        setProgress(progress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Fits the taller of the text line and the bar, rounded up, plus vertical padding;
        // resolveSize honours an exact or at-most parent height.
        int desired = (int) Math.ceil(Math.max(metrics.descent - metrics.ascent, mBarHeight))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        float width = right - left;
        if (width <= 0) {
            return;
        }
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float centerY = getHeight() / 2f;
        // Label and both gaps are taken out of the width before scaling. Example: width 200, label
        // 20, gap 6: at 50 reached ends at left + 84, text at left + 90, unreached at left + 116;
        // at 100 unreached starts exactly at right and is skipped.
        float reachedEnd = left + (width - textWidth - mTextOffset * 2) * mProgress / MAX;
        if (mProgress > 0) {
            canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedPaint);
        }
        // At 0 there is no reached segment, so the label starts flush at the left padding.
        float textStart = mProgress > 0 ? reachedEnd + mTextOffset : left;
        // Shifting by half of descent plus ascent puts the glyphs' middle on the bar's centre
        // line.
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }
}

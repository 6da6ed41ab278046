/*
 * Shows the current page of a bound ViewPager as text such as "3/5", centred in the view.
 * setViewPager registers the indicator as the pager's page listener, first taking over any
 * listener a HackyViewPager already held. onPageSelected stores the page and redraws, and all
 * three page callbacks are passed on to mListener. Subclasses reuse mPaint, getCurrentPage and
 * getPageCount and replace the drawing.
 */
package com.ralnevio.zhihuijia.view.imageviewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * ViewPager 页码指示器：显示“当前页/总页数”。
 * 绑定后接管 ViewPager 的页面监听，并把事件转发给之前设置的监听或 setOnPageChangeListener 设置的监听。
 */
public class PageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Protected so subclasses draw with it; starts white with a 16sp text size.
     */
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    /**
     * Receives every page event after the indicator has handled it.
     */
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Zero-based index of the selected page; the text shows it plus one.
     */
    private int mCurrentPage;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffffffff);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    /** 绑定 ViewPager */
    public void setViewPager(ViewPager viewPager) {
        // Binding the same pager again does nothing, so the listener chain is not rebuilt.
        if (mViewPager == viewPager) {
            return;
        }
        // The old listener is read before the indicator registers itself; afterwards the
        // HackyViewPager would return the indicator, which would then forward every event to
        // itself without end. A listener already given through setOnPageChangeListener is kept
        // instead.
        if (mListener == null && viewPager instanceof HackyViewPager) {
            mListener = ((HackyViewPager) viewPager).getOnPageChangeListener();
        }
        mViewPager = viewPager;
        mViewPager.setOnPageChangeListener(this);
        // Starts from the pager's current item so the text is right before any page change is
        // reported.
        mCurrentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    /** 设置页面监听（由指示器转发） */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Replaces whatever listener was taken over from the pager.
        mListener = listener;
    }

    /** 当前页 */
    protected int getCurrentPage() {
        return mCurrentPage;
    }

    /** 总页数 */
    protected int getPageCount() {
        // An unbound pager, or one with no adapter, counts as zero pages, which onDraw treats as
        // nothing to draw.
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only selection changes the stored page; scroll callbacks are forwarded without a redraw.
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Fits one line of text: ascent to descent, rounded up, plus vertical padding.
        int desiredHeight = (int) Math.ceil(metrics.descent - metrics.ascent)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Page index 2 of 5 pages reads "3/5".
        String text = (mCurrentPage + 1) + "/" + count;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float x = (getWidth() - mPaint.measureText(text)) / 2f;
        // ascent is negative, so this centres the line box: height 60, ascent -15, descent 4 give
        // baseline 35.5 and a box from 20.5 to 39.5 around 30.
        float y = (getHeight() - metrics.ascent - metrics.descent) / 2f;
        canvas.drawText(text, x, y, mPaint);
    }
}

/*
 * A vertical picker that draws items from ArrayWheelAdapter around a centered selection band.
 * Drags, flings and snap-back animations all feed pixel deltas into doScroll. doScroll adds each
 * delta to mScrollOffset and moves mCurrentItem by one each time the offset passes half an item,
 * notifying listeners at every step. Flings and snapping share one Scroller that is driven from
 * computeScroll, and mJustifying tells the snap phase apart from a fling. When a fling ends,
 * justify starts, so motion always settles with the offset at zero.
 */
package com.ralnevio.zhihuijia.view.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.ralnevio.zhihuijia.view.wheelview.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或惯性滑动选择条目，停下时对齐到最近的一项；当前项变化时通知监听
 */
public class WheelView extends View {

    /** 默认可见条目数 */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter<?> mAdapter;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private int mCurrentItem;
    /** 当前项相对中心的偏移（像素） */
    private int mScrollOffset;

    private final List<OnWheelChangedListener> mChangedListeners = new ArrayList<OnWheelChangedListener>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height is 2.2 times the 18sp text size and stays fixed for the life of the view.
     */
    private final int mItemHeight;

    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mMinFlingVelocity;
    private float mLastTouchY;
    /**
     * Holds the last Scroller y already applied. Scroller positions are absolute, so computeScroll
     * turns them into deltas by subtracting this value.
     */
    private int mLastScrollerY;
    /**
     * True while the snap animation runs. It lets computeScroll keep going at the ends and makes
     * finishScroll clear the offset.
     */
    private boolean mJustifying;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xffdddddd);
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        mItemHeight = (int) (textSize * 2.2f);
        mScroller = new Scroller(context);
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /** 设置数据适配器，当前项超出范围时移到最后一项 */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        // Cancels any running fling or snap so it cannot move through the new data. If the new
        // adapter is smaller, the current item moves to its last entry, or to 0 when it is empty.
        mScroller.forceFinished(true);
        mScrollOffset = 0;
        int count = getItemsCount();
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    /** 设置可见条目数 */
    public void setVisibleItems(int count) {
        // Values below 1 become 1. This count sets both the measured height and how many rows
        // onDraw paints.
        mVisibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    /** 添加当前项变化的监听 */
    public void addChangingListener(OnWheelChangedListener listener) {
        if (listener != null && !mChangedListeners.contains(listener)) {
            mChangedListeners.add(listener);
        }
    }

    /** 设置当前项 */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // The index is clamped into range, and an empty adapter ignores the call. Listeners fire
        // only if the clamped index differs from the current one.
        index = Math.max(0, Math.min(count - 1, index));
        mScroller.forceFinished(true);
        mScrollOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        if (index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        // Iterates over a copy so a listener can add listeners during the callback.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(mChangedListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits twice the width of "0000" in the text paint, and the height fits
        // mVisibleItems rows. The parent's spec then limits both.
        int desiredWidth = getPaddingLeft() + getPaddingRight() + (int) mTextPaint.measureText("0000") * 2;
        int desiredHeight = mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int count = getItemsCount();
        // Draws one extra row on each side so rows sliding in during a scroll are visible. With 5
        // visible rows, half is 3 and i runs from -3 to 3.
        int half = mVisibleItems / 2 + 1;
        // Shifts the baseline so the glyphs are vertically centered on y.
        float textOffset = -(mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = mAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * mItemHeight + mScrollOffset;
            // Fades each row by its distance from the center. With half at 3, a row three items
            // away at offset 0 gets a distance of 3/3.5, about 0.86. Then 1 - 0.86 falls under the
            // 0.15 floor, so alpha is 38.
            float distance = Math.abs(y - centerY) / (mItemHeight * (half + 0.5f));
            int alpha = (int) (255 * Math.max(0.15f, 1f - distance));
            // Only the centered row, and only while the wheel is at rest, uses the darker color.
            mTextPaint.setColor(i == 0 && mScrollOffset == 0 ? 0xff333333 : 0xff888888);
            mTextPaint.setAlpha(alpha);
            canvas.drawText(text, 0, text.length(), centerX, y + textOffset, mTextPaint);
        }
        // 选中框
        float top = centerY - mItemHeight / 2f;
        float bottom = centerY + mItemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or empty lets the touch go elsewhere.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mJustifying = false;
                mLastTouchY = event.getY();
                if (getParent() != null) {
                    // Stops scrolling parents from taking over the gesture once the wheel is
                    // touched.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                int delta = (int) (event.getY() - mLastTouchY);
                if (delta != 0) {
                    mLastTouchY = event.getY();
                    doScroll(delta);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Units of 1000 give pixels per second, the same units as the Scroller fling and
                // the minimum fling velocity.
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mLastScrollerY = 0;
                    mJustifying = false;
                    // Starts at 0 with very wide bounds so the Scroller itself never stops the
                    // fling; computeScroll enforces the ends instead.
                    mScroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    justify();
                }
                break;
            }
        }
        return true;
    }

    /** 按像素滚动，跨过半项时切换当前项 */
    private void doScroll(int delta) {
        int count = getItemsCount();
        mScrollOffset += delta;
        // A positive delta moves the content down toward earlier items. With an item height of 60,
        // an offset of 40 passes 30, so it becomes -20 and the previous item becomes current. The
        // loops repeat for large deltas.
        while (mScrollOffset > mItemHeight / 2 && mCurrentItem > 0) {
            mScrollOffset -= mItemHeight;
            changeCurrentItem(mCurrentItem - 1);
        }
        while (mScrollOffset < -mItemHeight / 2 && mCurrentItem < count - 1) {
            mScrollOffset += mItemHeight;
            changeCurrentItem(mCurrentItem + 1);
        }
        // 两端不能再越过
        if (mCurrentItem == 0 && mScrollOffset > 0) {
            // At the first or last item, the offset can go at most half an item past the end, and
            // justify later pulls it back.
            mScrollOffset = Math.min(mScrollOffset, mItemHeight / 2);
        }
        if (mCurrentItem == count - 1 && mScrollOffset < 0) {
            mScrollOffset = Math.max(mScrollOffset, -mItemHeight / 2);
        }
        invalidate();
    }

    /** 对齐到当前项 */
    private void justify() {
        if (mScrollOffset == 0) {
            return;
        }
        mJustifying = true;
        mLastScrollerY = 0;
        // Animates by minus the offset over 200 ms. doScroll receives those deltas, so the offset
        // walks back to zero.
        mScroller.startScroll(0, 0, 0, -mScrollOffset, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            int delta = y - mLastScrollerY;
            mLastScrollerY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // A fling that runs into either end is cut off so that finishScroll can snap it back.
            // The snap itself is not cut off, since it is what brings the offset back from the
            // end.
            boolean atEdge = (mCurrentItem == 0 && mScrollOffset > 0)
                    || (mCurrentItem == getItemsCount() - 1 && mScrollOffset < 0);
            if (!mJustifying && atEdge) {
                mScroller.forceFinished(true);
            }
            if (mScroller.isFinished()) {
                finishScroll();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void finishScroll() {
        if (mJustifying) {
            mJustifying = false;
            // Ends a snap at exactly zero offset, so onDraw gives the center row the selected
            // color.
            mScrollOffset = 0;
            invalidate();
        } else {
            // A finished fling, whether it ended naturally or was cut off at an end, is always
            // followed by a snap.
            justify();
        }
    }
}

/*
 * A ViewPager that catches IllegalArgumentException from its touch handling and reports the event
 * as not handled. It also keeps the last listener passed to setOnPageChangeListener, so
 * PageIndicator can read it and forward page events to it after taking the slot.
 */
package com.ralnevio.zhihuijia.view.imageviewpager.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览用的 ViewPager：忽略多指缩放时 ViewPager 拦截触摸抛出的 IllegalArgumentException；
 * 记住页面监听，指示器接管监听时可继续转发给它
 */
public class HackyViewPager extends ViewPager {

    private OnPageChangeListener mPageChangeListener;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Only the most recent listener is remembered, as ViewPager's own setter replaces rather
        // than adds.
        mPageChangeListener = listener;
        super.setOnPageChangeListener(listener);
    }

    /** 当前的页面监听 */
    OnPageChangeListener getOnPageChangeListener() {
        return mPageChangeListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The gesture is treated as not intercepted instead of the exception reaching the view
            // hierarchy.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Same fallback for touches this pager handles itself.
            return false;
        }
    }
}

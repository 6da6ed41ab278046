/*
 * start builds one ImageView per ad and, when a dot container is given, one dot per ad. It then
 * installs an adapter that serves these prebuilt views by position. A main-thread Handler drives
 * the auto-advance: mScrollTask reposts itself every mInterval ms while mTimerRunning is set.
 * stopTimer both clears the flag and removes pending posts. Touching the view or detaching it
 * pauses the timer, and page selection keeps the dots in step.
 */
package com.ralnevio.zhihuijia.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.home.AppAdvEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告轮播：每页一张广告图，定时翻到下一页（最后一页后回到第一页），
 * 底部圆点指示当前页；手指按住时暂停，点击广告按链接或映射跳转
 */
public class MyImgScroll extends ViewPager {

    /**
     * Uses the main looper so page changes run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ImageView> mImageViews = new ArrayList<ImageView>();
    private final List<View> mDots = new ArrayList<View>();
    private final ImageLoader mImageLoader = new ImageLoader();
    private int mInterval;
    private int mFocusedDotRes;
    private int mNormalDotRes;
    /**
     * Checked at the top of each run, so the task stops rescheduling itself once this flag is
     * cleared.
     */
    private boolean mTimerRunning;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!mTimerRunning) {
                return;
            }
            int count = mImageViews.size();
            if (count > 1) {
                int next = getCurrentItem() + 1;
                // Past the last page, it jumps to page 0 without animation; other moves are
                // animated. For example, with 3 ads on page 2, next is 3, so page 0 is set with
                // smooth scrolling off.
                setCurrentItem(next >= count ? 0 : next, next < count);
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    public MyImgScroll(Context context) {
        super(context);
    }

    public MyImgScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始轮播
     *
     * @param context       上下文
     * @param ads           广告列表
     * @param interval      翻页间隔（毫秒）
     * @param dotLayout     圆点容器
     * @param dotLayoutId   单个圆点的布局
     * @param dotId         圆点布局中圆点的 id
     * @param focusedDotRes 当前页圆点背景
     * @param normalDotRes  其它页圆点背景
     */
    public void start(final Context context, List<AppAdvEntity> ads, int interval, LinearLayout dotLayout,
            int dotLayoutId, int dotId, int focusedDotRes, int normalDotRes) {
        // Stops the timer first so a previous run's task cannot fire during or after the rebuild.
        stopTimer();
        mInterval = interval;
        mFocusedDotRes = focusedDotRes;
        mNormalDotRes = normalDotRes;
        mImageViews.clear();
        mDots.clear();
        if (dotLayout != null) {
            dotLayout.removeAllViews();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (final AppAdvEntity ad : ads) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAd(context, ad);
                }
            });
            mImageLoader.display(imageView, ad.getImageUrl());
            mImageViews.add(imageView);

            if (dotLayout != null) {
                View dotItem = inflater.inflate(dotLayoutId, dotLayout, false);
                View dot = dotItem.findViewById(dotId);
                // Falls back to the inflated item itself when it has no view with dotId.
                mDots.add(dot != null ? dot : dotItem);
                dotLayout.addView(dotItem);
            }
        }
        setAdapter(new AdPagerAdapter());
        setOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
        // Highlights dot 0 to match the first page before any page change is reported.
        updateDots(0);
        startTimer();
    }

    /** 点击广告：有链接打开网页，否则按映射跳转 */
    private static void openAd(Context context, AppAdvEntity ad) {
        // An empty or null URL falls back to the mapping route.
        if (!TextUtils.isEmpty(ad.getUrl())) {
            HomeItemRouter.openShareableWebView(context, ad.getUrl(), ad.getTitle());
        } else {
            HomeItemRouter.openAdvMapping(context, ad.getMapping());
        }
    }

    private void updateDots(int position) {
        for (int i = 0; i < mDots.size(); i++) {
            // At most one dot uses the focused background. A position with no dot leaves all dots
            // normal.
            mDots.get(i).setBackgroundResource(i == position ? mFocusedDotRes : mNormalDotRes);
        }
    }

    /** 开始定时翻页 */
    public void startTimer() {
        // No timer runs for a single page or a non-positive interval, and a second timer is never
        // started on top of a running one.
        if (mTimerRunning || mInterval <= 0 || mImageViews.size() <= 1) {
            return;
        }
        mTimerRunning = true;
        mHandler.postDelayed(mScrollTask, mInterval);
    }

    /** 停止定时翻页 */
    public void stopTimer() {
        mTimerRunning = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press pauses auto-advance so the page cannot turn under the finger; release or
                // cancel resumes it.
                stopTimer();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startTimer();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending posts so the task stops once the view leaves the window.
        stopTimer();
        super.onDetachedFromWindow();
    }

    /**
     * 每页一张广告图
     */
    private class AdPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = mImageViews.get(position);
            // Each page view is created once in start, and a view can have only one parent. So it
            // is added here only when not already attached, and destroyItem removes it so it can
            // be added again later.
            if (imageView.getParent() == null) {
                container.addView(imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

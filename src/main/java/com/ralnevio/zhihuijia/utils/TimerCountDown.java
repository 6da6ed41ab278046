/*
 * Wraps a CountDownTimer that keeps the remaining time in mRemaining and, on each tick and at the
 * end, writes it to an optional TextView and reports it to listeners. getParts splits the
 * remaining time into three two-digit fields according to the mode, getText joins them, and update
 * and showText push them out. The tag check in showText lets several timers in a recycled list
 * share one TextView, with only the matching timer writing to it.
 */
package com.ralnevio.zhihuijia.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时：把剩余时间显示到 TextView（TextView 的 tag 与本倒计时的 tag 相同或为空时才更新，
 * 以免列表复用时显示错位），并回调跳动和结束。
 */
public class TimerCountDown {

    /** 显示为 "mm分ss秒cc"（分、秒、百分之一秒） */
    public static final int MODE_MINUTE_SECOND = 1;
    /** 显示为 "HH:mm:ss" */
    public static final int MODE_HOUR_MINUTE_SECOND = 2;

    private final String mTag;
    private final int mMode;
    private final CountDownTimer mTimer;
    private long mRemaining;
    private boolean mFinished;
    private TextView mTextView;
    private CountDownListener mFinishListener;
    private OnTickListener mTickListener;

    public TimerCountDown(long millis, long interval, String tag) {
        this(millis, interval, tag, MODE_MINUTE_SECOND);
    }

    public TimerCountDown(long millis, long interval, String tag, int mode) {
        mTag = tag;
        mMode = mode;
        // Negative durations are clamped to 0, and the interval to at least 1 ms.
        mRemaining = Math.max(millis, 0);
        mTimer = new CountDownTimer(mRemaining, Math.max(interval, 1)) {
            @Override
            public void onTick(long millisUntilFinished) {
                // CountDownTimer delivers ticks on the looper of the thread that created it.
                mRemaining = millisUntilFinished;
                update();
            }

            @Override
            public void onFinish() {
                // Set to 0 before update so the final text reads "00分00秒00" rather than the value
                // from the last tick.
                mRemaining = 0;
                mFinished = true;
                update();
                if (mFinishListener != null) {
                    mFinishListener.onCountdownFinish(mTag);
                }
            }
        };
    }

    /** 开始倒计时 */
    public void start() {
        // CountDownTimer.start always restarts from the full original duration, so after cancel,
        // mRemaining keeps its old value until the first tick.
        mFinished = false;
        mTimer.start();
    }

    /** 取消倒计时（不回调结束） */
    public void cancel() {
        mTimer.cancel();
        mFinished = true;
    }

    /** 是否已结束或已取消 */
    public boolean isFinished() {
        return mFinished;
    }

    /** 剩余毫秒数 */
    public long getRemaining() {
        return mRemaining;
    }

    /** 标记 */
    public String getTag() {
        return mTag;
    }

    /** 设置显示剩余时间的控件（可为 null），并立即显示当前剩余时间 */
    public void setTextView(TextView textView) {
        mTextView = textView;
        showText();
    }

    /** 设置结束回调 */
    public void setFinishListener(CountDownListener listener) {
        mFinishListener = listener;
    }

    /** 设置跳动回调 */
    public void setTickListener(OnTickListener listener) {
        mTickListener = listener;
    }

    /** 剩余时间的三段文本 */
    public String[] getParts() {
        long millis = mRemaining;
        if (mMode == MODE_HOUR_MINUTE_SECOND) {
            long seconds = millis / 1000;
            // For 3725000 ms, 3725 s gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05";
            // hours are not capped at 23.
            return new String[]{two(seconds / 3600), two(seconds % 3600 / 60), two(seconds % 60)};
        }
        long minutes = millis / 60000;
        // For 125430 ms: 125430 / 60000 = 2, 5430 / 1000 = 5 and 430 / 10 = 43, giving "02", "05"
        // and "43"; minutes have no cap, so 100 minutes shows "100".
        return new String[]{two(minutes), two(millis % 60000 / 1000), two(millis % 1000 / 10)};
    }

    /** 剩余时间的显示文本 */
    public String getText() {
        String[] parts = getParts();
        if (mMode == MODE_HOUR_MINUTE_SECOND) {
            return parts[0] + ":" + parts[1] + ":" + parts[2];
        }
        return parts[0] + "分" + parts[1] + "秒" + parts[2];
    }

    private void update() {
        showText();
        if (mTickListener != null) {
            String[] parts = getParts();
            mTickListener.onCountdownTick(parts[0], parts[1], parts[2]);
        }
    }

    private void showText() {
        if (mTextView == null) {
            return;
        }
        Object viewTag = mTextView.getTag();
        // A view with no tag is always updated; if mTag is null, a tagged view is never updated.
        if (viewTag == null || viewTag.equals(mTag)) {
            mTextView.setText(getText());
        }
    }

    private static String two(long value) {
        // Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%02d", value);
    }
}

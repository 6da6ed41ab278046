/*
 * Finishes the given activity after five minutes with no call to onActivity. Each call cancels the
 * pending finish task and posts it again on the main thread, and shutdown cancels it.
 */
package com.ralnevio.zhihuijia.widget.scan.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫描界面长时间没有操作（5 分钟）时关闭界面
 */
public final class InactivityTimer {

    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinishTask = new Runnable() {
        @Override
        public void run() {
            mActivity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        mActivity = activity;
        onActivity();
    }

    /** 有操作：重新计时 */
    public void onActivity() {
        // Removing first keeps at most one pending finish, so each call restarts the countdown
        // instead of adding another finish.
        mHandler.removeCallbacks(mFinishTask);
        mHandler.postDelayed(mFinishTask, INACTIVITY_DELAY_MS);
    }

    /** 停止计时 */
    public void shutdown() {
        mHandler.removeCallbacks(mFinishTask);
    }
}

/*
 * A process-wide singleton list of open activities, kept in the order they were added, with the
 * last one treated as the top. Additions ignore null and duplicates. Finishing removes activities
 * from the list under the lock but calls finish outside it.
 */
package com.ralnevio.zhihuijia.core.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈管理
 */
public class OActivityStack {

    private static OActivityStack sInstance;

    private final List<Activity> mActivities = new ArrayList<Activity>();

    private OActivityStack() {
    }

    /** 取得单例 */
    public static synchronized OActivityStack create() {
        if (sInstance == null) {
            sInstance = new OActivityStack();
        }
        return sInstance;
    }

    /** 页面入栈 */
    public synchronized void addActivity(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /** 栈顶页面，栈空时为 null */
    public synchronized Activity topActivity() {
        if (mActivities.isEmpty()) {
            return null;
        }
        return mActivities.get(mActivities.size() - 1);
    }

    /** 出栈并关闭页面 */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (this) {
            mActivities.remove(activity);
        }
        // finish is skipped for an activity that is already finishing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** 关闭所有页面 */
    public void finishAllActivity() {
        List<Activity> all;
        synchronized (this) {
            // Takes a snapshot and clears the list under the lock, then finishes each activity
            // outside it. Callbacks from finish that call finishActivity therefore do not change
            // the list being iterated.
            all = new ArrayList<Activity>(mActivities);
            mActivities.clear();
        }
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

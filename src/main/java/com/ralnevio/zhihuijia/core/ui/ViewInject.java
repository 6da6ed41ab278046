/*
 * Shows toast messages from any thread. The public methods choose a context: a passed one, else
 * the top activity from OActivityStack, else the application context. show() then builds the toast
 * on the main thread. A null context at the end drops the message silently.
 */
package com.ralnevio.zhihuijia.core.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ralnevio.zhihuijia.core.app.AppContextHolder;

/**
 * 提示信息工具
 */
public class ViewInject {

    /**
     * Bound to the main looper once, so posts from any background thread run on the UI thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /** 显示短提示 */
    public static void toast(String msg) {
        show(globalContext(), msg, Toast.LENGTH_SHORT);
    }

    /** 显示短提示 */
    public static void toast(Context context, String msg) {
        show(context != null ? context : globalContext(), msg, Toast.LENGTH_SHORT);
    }

    /** 显示长提示 */
    public static void longToast(String msg) {
        show(globalContext(), msg, Toast.LENGTH_LONG);
    }

    /** 取得全局上下文：优先栈顶页面，其次应用 */
    private static Context globalContext() {
        // Checked first, so while an activity is on top its context is used; AppContextHolder is
        // the fallback.
        Activity top = OActivityStack.create().topActivity();
        if (top != null) {
            return top;
        }
        return AppContextHolder.getContext();
    }

    /** 在主线程中显示提示 */
    private static void show(final Context context, final String msg, final int duration) {
        if (context == null) {
            return;
        }
        // Toast.makeText needs a Looper on the calling thread, so calls from other threads are
        // posted instead of run directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, duration).show();
                }
            });
        }
    }
}

/*
 * Wraps android.util.Log. Debug and info output is dropped while the public isDebug flag is false,
 * error output is always written, and a null message is logged as the text "null".
 */
package com.ralnevio.zhihuijia.core.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    /** 默认日志标签 */
    public static String TAG = "zhihuijia";

    /** 是否输出日志 */
    public static boolean isDebug = true;

    /** 调试日志（默认标签） */
    public static void debug(String msg) {
        debug(TAG, msg);
    }

    /** 调试日志 */
    public static void debug(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /** 信息日志 */
    public static void info(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    /** 错误日志 */
    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

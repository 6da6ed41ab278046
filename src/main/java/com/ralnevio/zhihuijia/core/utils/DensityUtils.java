/*
 * Converts between dp, px and sp using the context's display metrics, and reads screen and status
 * bar sizes. measureScreen caches the window's display size in two static fields. Those fields
 * stay 0 until it has been called.
 */
package com.ralnevio.zhihuijia.core.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算工具类
 */
public class DensityUtils {

    /** measureScreen 测得的屏幕宽度（像素） */
    public static int screenWidth;
    /** measureScreen 测得的屏幕高度（像素） */
    public static int screenHeight;

    /** 获取屏幕显示信息 */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** dp 转 px */
    public static int dpToPx(Context context, float dp) {
        float scale = getDisplayMetrics(context).density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 25dp at
        // density 1.5 is 37.5 + 0.5, which gives 38.
        return (int) (dp * scale + 0.5f);
    }

    /** px 转 dp */
    public static int pxToDp(Context context, float px) {
        float scale = getDisplayMetrics(context).density;
        // Same rounding in reverse: 100px at density 3 is 33.33 + 0.5, which gives 33.
        return (int) (px / scale + 0.5f);
    }

    /** px 转 sp */
    public static int pxToSp(Context context, float px) {
        // scaledDensity includes the user's font size setting, so the result differs from pxToDp
        // when that setting is not the default.
        float fontScale = getDisplayMetrics(context).scaledDensity;
        return (int) (px / fontScale + 0.5f);
    }

    /** 屏幕宽度（像素） */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /** 屏幕高度（像素） */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /** 状态栏高度（像素），取不到时按 25dp 估算 */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimen, which leads to the 25dp
        // estimate.
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        return dpToPx(context, 25);
    }

    /** 测量屏幕尺寸，结果存入 screenWidth / screenHeight */
    public static void measureScreen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}

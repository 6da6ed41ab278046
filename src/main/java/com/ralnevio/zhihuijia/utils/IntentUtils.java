/*
 * Starts activities through a single path: the three shorter methods call
 * startActivityWithFlagAndExtras with null extras, a from value of 0, or both.
 */
package com.ralnevio.zhihuijia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动界面的工具类
 */
public class IntentUtils {

    /** 打开界面 */
    public static void startActivity(Context context, Class<?> clazz) {
        startActivityWithFlagAndExtras(context, clazz, null, 0);
    }

    /** 打开界面并带上参数 */
    public static void startActivityWithExtras(Context context, Class<?> clazz, Bundle extras) {
        startActivityWithFlagAndExtras(context, clazz, extras, 0);
    }

    /** 打开界面；from 为 1 时（如从推送打开）以新任务启动 */
    public static void startActivityWithFlag(Context context, Class<?> clazz, int from) {
        startActivityWithFlagAndExtras(context, clazz, null, from);
    }

    /** 打开界面并带上参数；from 为 1 时（如从推送打开）以新任务启动 */
    public static void startActivityWithFlagAndExtras(Context context, Class<?> clazz,
            Bundle extras, int from) {
        Intent intent = new Intent(context, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a context that is not an Activity, such as a service or the
        // application, needs FLAG_ACTIVITY_NEW_TASK. For example, from 0 inside an Activity adds
        // no flag, while from 1, or any call made from a service, adds it.
        if (from == 1 || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

/*
 * Reports whether a service with exactly the given fully qualified class name appears in the
 * ActivityManager's list of running services.
 */
package com.ralnevio.zhihuijia.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 服务工具类
 */
public class ServiceUtils {

    /** 类名为 className 的服务是否在运行 */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || className == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for the whole list; since Android 8.0 the list holds only the
        // caller's own services, so other apps' services are never found.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}

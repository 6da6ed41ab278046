/*
 * Reads app and device facts: the version name from the package manager, a device id, a channel
 * taken from manifest meta-data, and the current time in a caller-given pattern. The device id is
 * the ANDROID_ID, or else a random id kept in a private preferences file. The channel falls back
 * to a fixed value. Lookup failures give a default value instead of an exception; an invalid time
 * pattern is the exception.
 */
package com.ralnevio.zhihuijia.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 应用与设备信息工具类
 */
public class AppInfoUtils {

    /** 渠道号在清单 meta-data 中的名字 */
    private static final String[] CHANNEL_KEYS = {"UMENG_CHANNEL", "JPUSH_CHANNEL"};
    /** 清单中没有渠道号时使用的渠道 */
    private static final String DEFAULT_CHANNEL = "default";
    /**
     * File and key holding the generated id; renaming either gives a device without ANDROID_ID a
     * new id on its next call.
     */
    private static final String DEVICE_PREFS = "APP_DEVICE_INFO";
    private static final String DEVICE_ID_KEY = "device_id";

    /** 当前版本名，取不到时返回空串 */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备标识：ANDROID_ID，取不到时生成一个随机 ID 并保存，以后保持不变
     */
    public static String getDeviceId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (!StringUtils.isBlank(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(DEVICE_PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(DEVICE_ID_KEY, null);
        if (StringUtils.isBlank(id)) {
            // A UUID without hyphens is 32 hex characters. apply() writes it to disk later, but
            // the in-memory preferences return it to later calls at once.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(DEVICE_ID_KEY, id).apply();
        }
        return id;
    }

    /** 清单 meta-data 中的渠道号 */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Keys are tried in array order and the first non-blank value wins, so
                // UMENG_CHANNEL beats JPUSH_CHANNEL when both are set.
                for (String key : CHANNEL_KEYS) {
                    Object value = info.metaData.get(key);
                    // meta-data values can be numbers as well as text, so toString() is used
                    // instead of a String cast.
                    if (value != null && !StringUtils.isBlank(value.toString())) {
                        return value.toString();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return DEFAULT_CHANNEL;
    }

    /** 按格式返回当前时间 */
    public static String getCurrentTime(String format) {
        // A new formatter is built on each call; SimpleDateFormat throws IllegalArgumentException
        // for a malformed pattern.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }
}

/*
 * Checks connectivity through the active network of ConnectivityManager, can tell the user when it
 * is missing, and opens the system wireless settings screen.
 */
package com.ralnevio.zhihuijia.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.ralnevio.zhihuijia.R;

/**
 * 网络状态工具类
 */
public class NetworkUtils {

    /** 当前是否有可用的网络连接 */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as offline.
        return info != null && info.isConnected();
    }

    /** 检查网络，没有网络时（在主线程）提示用户 */
    public static boolean checkNetwork(Context context) {
        boolean connected = isNetworkConnected(context);
        // The toast appears only on the main thread, so worker threads can call this to test the
        // network without showing anything. The result is returned either way.
        if (!connected && context != null && Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, R.string.toast_network_error, Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    /** 打开系统网络设置界面 */
    public static void openNetworkSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Started from the activity, so the settings screen needs no new-task flag.
        activity.startActivity(intent);
    }
}

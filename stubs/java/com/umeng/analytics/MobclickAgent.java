/* Stand-in for the Umeng analytics SDK (com.umeng.analytics): a plain stand-in written for this app. Nothing is
 * recorded or sent; every call is a no-op. */
package com.umeng.analytics;

import android.content.Context;

/**
 * 友盟统计入口（不统计）
 */
public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void openActivityDurationTrack(boolean enable) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

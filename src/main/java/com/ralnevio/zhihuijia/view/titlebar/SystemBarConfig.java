/*
 * Takes a one-time snapshot, at construction, of the status bar height and of the navigation bar's
 * presence and size. The values come from the platform's internal "android" dimen and bool
 * resources and from the current display metrics. The getters only return these stored values, so
 * a new instance is needed after a rotation or other configuration change.
 */
package com.ralnevio.zhihuijia.view.titlebar;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 系统状态栏、导航栏的尺寸与位置
 */
class SystemBarConfig {

    private final int mStatusBarHeight;
    private final boolean mHasNavigationBar;
    private final int mNavigationBarHeight;
    private final int mNavigationBarWidth;
    private final boolean mInPortrait;
    private final float mSmallestWidthDp;

    SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean translucentNavBar) {
        Resources res = activity.getResources();
        mInPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        DisplayMetrics metrics = res.getDisplayMetrics();
        // This is the shorter screen side in dp. For example, 1080x1920 px at density 3 gives 360,
        // which is below the 600 threshold used in isNavigationAtBottom.
        mSmallestWidthDp = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        mStatusBarHeight = getInternalDimension(res, "status_bar_height");
        mHasNavigationBar = checkHasNavigationBar(res);
        // Chooses the portrait or landscape height resource by the current orientation. The height
        // stays 0 when there is no navigation bar.
        mNavigationBarHeight = mHasNavigationBar ? getInternalDimension(res,
                mInPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
        mNavigationBarWidth = mHasNavigationBar ? getInternalDimension(res, "navigation_bar_width") : 0;
    }

    /** 读取系统 dimen，不存在时为 0 */
    private static int getInternalDimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** 是否有虚拟导航栏（qemu.hw.mainkeys 可覆盖系统配置） */
    private static boolean checkHasNavigationBar(Resources res) {
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the platform lacks the resource, and in that case no bar is
        // assumed.
        if (id == 0) {
            return false;
        }
        boolean hasNav = res.getBoolean(id);
        // The string "1" forces no bar and "0" forces one; any other value keeps the resource's
        // value.
        if ("1".equals(StatusBarTint.mainKeysProperty)) {
            hasNav = false;
        } else if ("0".equals(StatusBarTint.mainKeysProperty)) {
            hasNav = true;
        }
        return hasNav;
    }

    /** 状态栏高度 */
    int getStatusBarHeight() {
        return mStatusBarHeight;
    }

    /** 是否有导航栏 */
    boolean hasNavigationBar() {
        return mHasNavigationBar;
    }

    /** 导航栏是否在底部（平板或竖屏时在底部） */
    boolean isNavigationAtBottom() {
        // True on screens at least 600 dp on the short side in either orientation; otherwise true
        // only in portrait.
        return mSmallestWidthDp >= 600 || mInPortrait;
    }

    /** 底部导航栏的高度 */
    int getNavigationBarHeight() {
        return mNavigationBarHeight;
    }

    /** 右侧导航栏的宽度 */
    int getNavigationBarWidth() {
        return mNavigationBarWidth;
    }
}

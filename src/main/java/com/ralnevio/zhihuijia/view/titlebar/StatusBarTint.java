/*
 * Adds coloured placeholder views behind a translucent status bar and navigation bar on API 19 and
 * later. The constructor works out which bars are translucent from theme attributes and window
 * flags, passes that to SystemBarConfig for sizes and placement, and inserts matching views into
 * the decor view. The views start hidden. setTintVisible and setTintResource touch only the status
 * bar view and only when the status bar is translucent, so on older devices they change nothing on
 * screen.
 */
package com.ralnevio.zhihuijia.view.titlebar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * 类名称：StatusBarTint
 * 类描述：实现Android 4.4沉浸式任务栏的工具类（Translucent decor support for Android 4.4 and above）
 */
public class StatusBarTint {
    /**
     * Holds the qemu.hw.mainkeys value read in the static block. It is null below API 19 or when
     * the reflective call fails.
     */
    static String mainKeysProperty;

    /**
     * Both flags start false and can only become true on API 19 and later. They also decide
     * whether the tint views exist at all.
     */
    private boolean translucentStatus;
    private boolean translucentNavigation;
    private final SystemBarConfig config;

    /**
     * 是否显示空白占位
     */
    private boolean tintVisible;

    private View statusBarTint;
    private View navigationBarTint;

    static {
        // 读取系统属性 qemu.hw.mainkeys
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // android.os.SystemProperties is not public API, so it is reached by reflection. Any
            // Throwable, from class lookup through invoke, leaves the property null.
            try {
                @SuppressWarnings("rawtypes")
                Class cls = Class.forName("android.os.SystemProperties");
                @SuppressWarnings("unchecked")
                Method method = cls.getDeclaredMethod("get", String.class);
                method.setAccessible(true);
                mainKeysProperty = (String) method.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                mainKeysProperty = null;
            }
        }
    }

    @TargetApi(19)
    public StatusBarTint(Activity activity) {
        final Window window = activity.getWindow();
        final ViewGroup root = (ViewGroup) window.getDecorView();

        // Theme attributes are read first, and the window flags can only switch a flag on. Either
        // source enabling translucency is therefore enough.
        if (Build.VERSION.SDK_INT >= 19) {
            // 获取主题属性
            TypedArray array = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });

            // Indexes 0 and 1 follow the order of the attribute array above. The finally block
            // recycles the TypedArray even if reading throws.
            try {
                // 读取布局的属性
                translucentStatus = array.getBoolean(0, false);
                translucentNavigation = array.getBoolean(1, false);
            } finally {
                array.recycle();
            }

            // 获取状态任务透明状态
            WindowManager.LayoutParams attrs = window.getAttributes();
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                translucentStatus = true;
            }
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
                translucentNavigation = true;
            }
        }

        config = new SystemBarConfig(activity, translucentStatus, translucentNavigation);

        // Navigation translucency is dropped before the tints are added when there is no
        // navigation bar. As a result no navigation tint is created, and addStatusBarTint reserves
        // no side margin.
        if (!config.hasNavigationBar()) {
            translucentNavigation = false;
        }

        if (translucentStatus) {
            addStatusBarTint(activity, root);
        }

        if (translucentNavigation) {
            addNavigationBarTint(activity, root);
        }

    }

    /**
     * 增加状态栏占位视图
     */
    private void addStatusBarTint(Context context, ViewGroup container) {
        statusBarTint = new View(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // With a navigation bar on the side, a right margin equal to its width keeps the status
        // tint from running under it.
        if (this.translucentNavigation && !config.isNavigationAtBottom()) {
            params.rightMargin = config.getNavigationBarWidth();
        }
        statusBarTint.setLayoutParams(params);

        statusBarTint.setBackgroundColor(0x99000000);

        // Starts hidden; only setTintVisible(true) shows it.
        statusBarTint.setVisibility(View.GONE);

        container.addView(statusBarTint);
    }

    /**
     * 增加导航栏占位视图
     */
    private void addNavigationBarTint(Context context, ViewGroup container) {
        navigationBarTint = new View(context);

        FrameLayout.LayoutParams params = null;
        // A bottom bar gets a full-width strip of the bar's height. Otherwise a full-height strip
        // of the bar's width is pinned to the right edge.
        if (config.isNavigationAtBottom()) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    config.getNavigationBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(config.getNavigationBarWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navigationBarTint.setLayoutParams(params);
        navigationBarTint.setBackgroundColor(0x99000000);
        navigationBarTint.setVisibility(View.GONE);
        container.addView(navigationBarTint);
    }

    /**
     * 设置任务栏背景色
     *
     * @param res 背景资源
     */
    public void setTintResource(int res) {
        // The guard matters because statusBarTint is only created when translucentStatus is true.
        // Otherwise the call does nothing.
        if (translucentStatus) {
            statusBarTint.setBackgroundResource(res);
        }
    }

    /**
     * 任务栏是否显示
     *
     * @param tintVisible 任务栏是否显示
     */
    public void setTintVisible(boolean tintVisible) {
        this.tintVisible = tintVisible;
        if (this.translucentStatus) {
            statusBarTint.setVisibility(tintVisible ? View.VISIBLE : View.GONE);
        }
    }
}

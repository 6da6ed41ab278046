/*
 * Shared helpers for tests that start the app through the splash screen. firstOpenFlag writes the
 * first-open preference that decides whether the splash shows the guide. animated advances the
 * main looper until the splash has started its next screen. splashToMain combines both with a
 * getindex reply. restartProcess drops the cached store objects and the in-memory user and home
 * data, so later screens must read back what was saved.
 */
package com.ralnevio.zhihuijia.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.SplashActivity;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * 经闪屏启动程序的测试的公共部分：首次打开标志、闪屏动画、进程重启。
 */
public abstract class SplashCase extends AppTestCase {

    /** 闪屏的首次打开标志（false：如引导页所清，闪屏直接进主界面） */
    protected static void firstOpenFlag(Boolean value) {
        BaseApplication app = BaseApplication.getInstance();
        // The key is prefixed with the app's channel, e.g. channel c gives c_first_open, and it is
        // stored in the splash store.
        app.getSplashPreference(app).put(app.getChannel() + "_first_open", value);
    }

    /** 让闪屏的动画播完 */
    protected static Activity animated(Activity splash) {
        // Advances the clock in 100 ms steps, at most 50 of them (5 seconds), and stops once a
        // started activity is pending. peek leaves that intent for next(...) to consume, and
        // returning the splash lets the calls chain.
        for (int i = 0; i < 50 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return splash;
    }

    /** 以 getindex 的应答 homeJson 经闪屏进入主界面 */
    protected MainActivity splashToMain(String homeJson) throws Exception {
        firstOpenFlag(false);
        api.register("getindex", homeJson);
        SplashActivity splash = launch(SplashActivity.class);
        waitForRequest("getindex");
        return next(animated(splash), MainActivity.class);
    }

    /**
     * 像进程重新启动那样丢掉内存里的状态：应用的四个存储对象、登录用户与首页数据。
     * 之后的界面用新建的存储对象读取以前保存的内容。
     */
    protected static void restartProcess() throws Exception {
        // The four static store fields are nulled by reflection, so the next access builds new
        // objects that read earlier saved data. field.set(null, ...) works only because these
        // fields are static.
        for (String name : new String[]{"sysPreference", "userPreference", "plateformPreference", "splashPreference"}) {
            Field field = BaseApplication.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The logged-in user and home data also live in memory and are cleared, so start-up has to
        // restore them.
        BaseApplication.getInstance().setLoginUser(null);
        BaseApplication.getInstance().setHomeResult(null);
    }
}

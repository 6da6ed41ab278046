/*
 * Application subclass that stores itself in a static field when created, so getContext returns
 * null until onCreate has run.
 */
package com.ralnevio.zhihuijia.core.app;

import android.app.Application;
import android.content.Context;

/**
 * 持有全局上下文的应用基类
 */
public class AppContextHolder extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    /** 取得全局上下文 */
    public static Context getContext() {
        return sContext;
    }
}

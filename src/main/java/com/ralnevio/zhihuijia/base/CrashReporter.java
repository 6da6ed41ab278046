/*
 * Captures uncaught exceptions for the whole process, with the first getInstance call installing
 * the single reporter as the default handler. On a crash it finishes every activity and writes a
 * timestamp, app and device details and the stack trace to a log file. It then exits the process,
 * swallowing any failure along the way.
 */
package com.ralnevio.zhihuijia.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;

import com.ralnevio.zhihuijia.core.utils.AppInfoUtils;
import com.ralnevio.zhihuijia.core.utils.FileUtils;
import com.ralnevio.zhihuijia.core.ui.OActivityStack;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 未捕获异常处理，写入崩溃日志
 * 
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static CrashReporter instance = null;

    private final Context context;

    private CrashReporter(Context _context) {
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = _context;
    }

    /**
     * 返回当前实例
     * 
     * @return
     */
    public static synchronized CrashReporter getInstance(Context context) {
        // Later calls return the existing instance and ignore their context argument.
        if (instance == null)
            instance = new CrashReporter(context);
        return instance;
    }

    /**
     * 写设备信息
     * 
     * @param writer
     * @throws NameNotFoundException
     */
    private void writeDeviceInfo(PrintWriter writer)
            throws NameNotFoundException {

        // Throws NameNotFoundException, which propagates up to uncaughtException and is swallowed
        // there.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(), PackageManager.GET_ACTIVITIES);

        writer.print("App Version: ");
        writer.print(packageInfo.versionName);
        writer.print('_');
        writer.println(packageInfo.versionCode);
        writer.println();

        writer.print("OS Version: ");
        writer.print(Build.VERSION.RELEASE);
        writer.print("_");
        writer.println(Build.VERSION.SDK_INT);
        writer.println();

        writer.print("Vendor: ");
        writer.println(Build.MANUFACTURER);
        writer.println();

        writer.print("Model: ");
        writer.println(Build.MODEL);
        writer.println();

        writer.print("CPU ABI: ");
        writer.println(Build.CPU_ABI);
        writer.println();
    }

    /**
     * 写日志
     * 
     * @param throwable
     * @throws NameNotFoundException
     * @throws IOException
     */
    private void writeLog(Throwable throwable)
            throws NameNotFoundException, IOException {
        File file = FileUtils.getFile("com.ralnevio.zhihuijia", "com.ralnevio.zhihuijia.log");
        // append is true when the file was last modified more than 5000 ms ago, or when it does
        // not exist, since lastModified then gives 0. A write within 5 seconds of the previous one
        // overwrites the file instead.
        boolean append = System.currentTimeMillis() - file.lastModified() > 5
                * 1000;
        PrintWriter writer = new PrintWriter(
                new BufferedWriter(new FileWriter(file, append)));
        writer.println(AppInfoUtils.getCurrentTime("yyyy-MM-dd-HH-mm-ss"));
        writeDeviceInfo(writer);
        writer.println();
        throwable.printStackTrace(writer);
        writer.println();
        writer.close();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable t) {
        try {
            OActivityStack ac = OActivityStack.create();
            ac.finishAllActivity();
            // Activities are finished before the log is written; if finishing throws, no log is
            // written at all.
            writeLog(t);
        } catch (Exception e) {

        } finally {
            // Exit status 0 is used whether or not logging succeeded.
            System.exit(0);
        }
    }

}

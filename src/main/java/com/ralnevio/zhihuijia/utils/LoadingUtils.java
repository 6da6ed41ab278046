/*
 * Creates a ProgressDialogHelper with the given handler, sets the tip text with false as the
 * second argument, shows it, and returns the helper so the caller can dismiss it later.
 */
package com.ralnevio.zhihuijia.utils;

import android.content.Context;
import android.os.Handler;

import com.ralnevio.zhihuijia.view.dialog.ProgressDialogHelper;

/**
 * 加载中对话框
 */
public class LoadingUtils {

    /** 显示带提示文字的加载对话框，返回用于关闭它的 ProgressDialogHelper */
    public static ProgressDialogHelper showLoadingDialog(Context context, String tip, Handler handler) {
        ProgressDialogHelper helper = new ProgressDialogHelper(context, handler).setMessage(tip, false);
        helper.showProgress();
        return helper;
    }
}

/*
 * Runnable that ClientHandler posts to an activity's UI thread to show the winning dialog. The
 * activity must be a BaseActivity, or the cast in run throws ClassCastException.
 */
package com.ralnevio.zhihuijia.core.im;

import android.app.Activity;

import com.ralnevio.zhihuijia.base.BaseActivity;

class WinningDialogTask implements Runnable {
    final ClientHandler handler;
    final Activity activity;

    WinningDialogTask(ClientHandler clientHandler, Activity activity) {
        this.handler = clientHandler;
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.showWinningDialog();
    }
}

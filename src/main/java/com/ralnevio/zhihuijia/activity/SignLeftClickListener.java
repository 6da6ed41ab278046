/*
 * Handles the signature screen's back button. After softHideDimmiss, it shows the exit dialog if
 * the text was edited (activity.isCheck, set by SignTextWatcher). Otherwise it closes the screen.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

/**
 * 签名页返回：有修改时提示是否放弃
 */
class SignLeftClickListener implements BackClickCallback {

    final SignSettingActivity activity;

    SignLeftClickListener(SignSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View v, Object... param) {
        activity.softHideDimmiss();
        if (activity.isCheck) {
            activity.showExitDialog();
        } else {
            activity.finish();
            System.gc();
        }
    }
}

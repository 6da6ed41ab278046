/*
 * Back handler for the phone settings page: it first calls softHideDimmiss, then shows an exit
 * dialog when isCheck is set or otherwise finishes the page.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

// 返回
/* 整个页面返回处理 */
class PhoneSettingBackListener implements BackClickCallback {

    final PhoneSettingActivity activity;

    PhoneSettingBackListener(PhoneSettingActivity activity) {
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

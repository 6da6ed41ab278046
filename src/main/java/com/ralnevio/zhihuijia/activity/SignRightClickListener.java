/*
 * Submits the signature through activity.submit when the title bar's right button is tapped.
 * SignTextWatcher makes that button clickable on the first edit.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

/**
 * 签名页“确定”：提交签名
 */
class SignRightClickListener implements RightClickCallback {

    final SignSettingActivity activity;

    SignRightClickListener(SignSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View v, Object... param) {
        activity.submit();
    }
}

/*
 * Dialog callback that closes the dialog, clears the activity's reference to it, and finishes the
 * sign-setting screen.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

/**
 * 放弃编辑对话框：“放弃”，关闭页面
 */
class ExitDialogCancelListener implements ConfirmCallback {

    final SignSettingActivity activity;

    ExitDialogCancelListener(SignSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.mCustomDialog.dismiss();
        activity.mCustomDialog = null;
        activity.finish();
    }
}

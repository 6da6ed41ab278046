/*
 * Dialog callback that only closes the dialog and clears the reference to it, leaving the
 * sign-setting screen open.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

/**
 * 放弃编辑对话框：“继续编辑”，关闭对话框
 */
class ExitDialogConfirmListener implements ConfirmCallback {

    final SignSettingActivity activity;

    ExitDialogConfirmListener(SignSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.mCustomDialog.dismiss();
        activity.mCustomDialog = null;
    }
}

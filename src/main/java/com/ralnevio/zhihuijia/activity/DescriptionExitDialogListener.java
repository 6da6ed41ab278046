/*
 * Confirms leaving the description screen by dismissing the dialog first and then finishing the
 * activity.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class DescriptionExitDialogListener implements ConfirmCallback {
    final DescriptionActivity activity;

    DescriptionExitDialogListener(DescriptionActivity owner) {
        activity = owner;
    }

    @Override
    public void onConfirm() {
        activity.mCustomDialog.dismiss();
        activity.finish();
    }
}

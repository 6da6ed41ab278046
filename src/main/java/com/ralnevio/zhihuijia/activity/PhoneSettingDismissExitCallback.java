/*
 * Dismisses and releases the activity's custom dialog, then finishes the phone settings page;
 * mCustomDialog must be non-null when this is confirmed.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class PhoneSettingDismissExitCallback implements ConfirmCallback {

    final PhoneSettingActivity activity;

    PhoneSettingDismissExitCallback(PhoneSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.mCustomDialog.dismiss();
        activity.mCustomDialog = null;
        activity.finish();
    }
}

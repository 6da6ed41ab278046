/*
 * Dismisses the activity's current custom dialog and clears the reference while leaving the page
 * open; mCustomDialog must be non-null when this is confirmed.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class PhoneSettingDismissCallback implements ConfirmCallback {

    final PhoneSettingActivity activity;

    PhoneSettingDismissCallback(PhoneSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.mCustomDialog.dismiss();
        activity.mCustomDialog = null;
    }
}

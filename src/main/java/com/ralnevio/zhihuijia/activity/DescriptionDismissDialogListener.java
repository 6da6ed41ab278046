/*
 * Closes the description screen's custom dialog and clears the activity's reference to it, leaving
 * the user on the screen.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class DescriptionDismissDialogListener implements ConfirmCallback {
    final DescriptionActivity activity;

    DescriptionDismissDialogListener(DescriptionActivity owner) {
        activity = owner;
    }

    @Override
    public void onConfirm() {
        activity.mCustomDialog.dismiss();
        activity.mCustomDialog = null;
    }

}

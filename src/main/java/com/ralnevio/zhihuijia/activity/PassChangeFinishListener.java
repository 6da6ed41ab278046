/*
 * Confirm callback for the password-changed dialog: it cancels the dialog, clears the activity's
 * reference to it, finishes the activity and then requests garbage collection.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class PassChangeFinishListener implements ConfirmCallback {

    final ForgetPassChangeActivity activity;

    PassChangeFinishListener(ForgetPassChangeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.mShowSureDialog.cancel();
        activity.mShowSureDialog = null;
        activity.mActivity.finish();
        System.gc();
    }

}

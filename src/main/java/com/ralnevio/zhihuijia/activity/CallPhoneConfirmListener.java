/*
 * Confirms the call dialog on the detail screen by closing the dialog and then starting a direct
 * phone call to the number given at construction.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.net.Uri;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class CallPhoneConfirmListener implements ConfirmCallback {
    final YellowPageDetailActivity activity;
    final String phoneNumber;

    CallPhoneConfirmListener(YellowPageDetailActivity owner, String phone) {
        activity = owner;
        phoneNumber = phone;
    }

    @Override
    public void onConfirm() {
        activity.mCallPhoneDialog.dismiss();
        // ACTION_CALL dials without asking the user and needs the CALL_PHONE permission; the
        // number is appended to "tel:" as given.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + phoneNumber));
        activity.mActivity.startActivity(intent);
        // This only asks the runtime to collect garbage.
        System.gc();
    }
}

/*
 * Confirm callback behind the about screen's call dialog: it reads fields of the owning
 * AboutUsActivity and places a phone call to the number given at construction.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.net.Uri;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

class AboutUsDialListener implements ConfirmCallback {

    final String phoneNumber;
    final AboutUsActivity activity;

    AboutUsDialListener(AboutUsActivity activity, String phoneNumber){
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed before the call intent starts, so it is not left showing when
        // the dialer opens.
        activity.mCallDialog.dismiss();
        String number = ResourceStrings.getPhoneCallString(activity.mContext, phoneNumber);
        //调用系统的拨号服务实现电话的拨打

        Intent intent2 = new Intent(Intent.ACTION_CALL,

                Uri.parse(number));

        activity.mActivity.startActivity(intent2);
    }
}

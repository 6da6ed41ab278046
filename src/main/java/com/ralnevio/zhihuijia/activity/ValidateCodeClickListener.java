/*
 * Title-bar action of ForgetPassWrodActivity that passes the trimmed phone number and verification
 * code to the activity's vaildateCode. If either is blank after trimming, one shared toast covers
 * both cases and nothing is sent.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class ValidateCodeClickListener implements RightClickCallback {

    final ForgetPassWrodActivity activity;

    ValidateCodeClickListener(ForgetPassWrodActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View view, Object... args) {
        String phoneNum = activity.mPhoneEt.getText().toString().trim();
        String vaildateCode = activity.mCodeEt.getText().toString().trim();
        if (phoneNum.isEmpty() || vaildateCode.isEmpty()) {
            ViewInject.toast(activity.getString(R.string.toast_phone_or_validate_null));
        }else{
            activity.vaildateCode(phoneNum, vaildateCode);
        }
    }

}

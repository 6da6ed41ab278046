/*
 * Drives the verification-code button of ForgetPassWrodActivity: while the countdown runs, the
 * button shows the seconds left and ignores clicks, and when it ends the button is clickable again
 * with its original label.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.CountDownTimer;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

class CodeCountDownTimer extends CountDownTimer {

    final ForgetPassWrodActivity activity;

    public CodeCountDownTimer(ForgetPassWrodActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.mCodeTv.setClickable(true);
        activity.mCodeTv.setText(activity.getString(R.string.forget_pwd_get_validate_str));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.mCodeTv.setClickable(false); // 设置不能点击
        // Integer division drops the fraction, e.g. 59,400 ms left shows as 59 seconds.
        String string = ResourceStrings.getFormattedString(((ForgetPassWrodActivity)activity).mContext, R.string.forget_pwd_send_code_relay,
                millisUntilFinished / 1000);
        activity.mCodeTv.setText(string); // 设置倒计时时间
    }

}

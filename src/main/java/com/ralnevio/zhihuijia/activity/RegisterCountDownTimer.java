/*
 * Drives RegisterActivity's verification code button. While the countdown runs, the button stays
 * unclickable and shows the remaining seconds through a formatted string. When the countdown
 * finishes, the button becomes clickable again and its original label comes back.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.CountDownTimer;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

class RegisterCountDownTimer extends CountDownTimer {
	final RegisterActivity activity;

	public RegisterCountDownTimer(RegisterActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.mVerificationCodeBtn.setClickable(true);
		activity.mVerificationCodeBtn.setText(activity
				.getString(R.string.forget_pwd_get_validate_str));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.mVerificationCodeBtn.setClickable(false);
		// Remaining seconds come from integer division, so they are truncated, e.g. 59,500 ms
		// shows 59.
		String mDownloadRelayStr = ResourceStrings.getFormattedString(
				((RegisterActivity)activity).mContext,
				R.string.forget_pwd_send_code_relay,
				new Object[] { millisUntilFinished / 1000 });
		activity.mVerificationCodeBtn.setText(mDownloadRelayStr);
	}
}

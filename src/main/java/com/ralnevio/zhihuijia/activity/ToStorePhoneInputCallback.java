/*
 * Validates the phone number typed into an input dialog. Empty input and numbers rejected by
 * PhoneValidator each show their own toast and leave the dialog open. A valid number is written to
 * the contact phone label and the dialog is dismissed.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.Dialog;

import com.ralnevio.zhihuijia.callback.InputCallback;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.utils.PhoneValidator;

class ToStorePhoneInputCallback implements InputCallback {

	final ToStoreOrderActivity activity;

	ToStorePhoneInputCallback(ToStoreOrderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onInputConfirm(String content, Dialog dialog) {
		String phoneNumber = content;
		if (phoneNumber.isEmpty()) {
			ViewInject.toast("手机号码不能为空!");
		} else if (PhoneValidator.isValidPhone(phoneNumber)) {
			activity.contactPhoneTv.setText(phoneNumber);
			dialog.dismiss();
		} else {
			ViewInject.toast("请输入正确的手机号码!");
		}
	}
	
}

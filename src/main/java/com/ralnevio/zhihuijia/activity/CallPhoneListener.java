/*
 * On confirmation, starts an ACTION_CALL intent that dials the mobile number held in the detail
 * activity's houseDetail, so that field must be loaded before the dialog can be confirmed.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.net.Uri;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class CallPhoneListener implements ConfirmCallback {

	final HouseDetailActivity activity;

	CallPhoneListener(HouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"	+ this.activity.houseDetail.getMobile()));
		this.activity.startActivity(intent);
	}

}

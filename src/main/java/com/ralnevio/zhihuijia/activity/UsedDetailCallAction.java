/*
 * On confirmation, starts a direct phone call to the listing's mobile number with ACTION_CALL,
 * which Android allows only with the CALL_PHONE permission.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.net.Uri;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class UsedDetailCallAction implements ConfirmCallback {

	final UsedDetailActivity activity;

	UsedDetailCallAction(UsedDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.usedDetail.getMobile()));
		activity.startActivity(intent);
	}
	
}

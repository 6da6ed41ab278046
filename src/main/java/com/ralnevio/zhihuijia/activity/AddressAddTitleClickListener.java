/*
 * Handles the title bar's right-hand button on the address form: it calls the activity's submit
 * only when isNetwork reports a connection.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class AddressAddTitleClickListener implements RightClickCallback {

	final AddressAddActivity activity;

	AddressAddTitleClickListener(AddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTitleBarClick(View v, Object... params) {
		if (this.activity.isNetwork()) {
			this.activity.submit();
		}
	}

}

/*
 * Refreshes the province list when message 213 arrives, which ProvinceSaveTask sends after filling
 * mProviceList; other messages are ignored.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;
import android.os.Message;

class ProvinceHandler extends Handler {
	final ProvinceActivity activity;

	ProvinceHandler(ProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 213:
			activity.proviceAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
}

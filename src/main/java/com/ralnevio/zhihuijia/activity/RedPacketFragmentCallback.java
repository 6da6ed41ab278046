/*
 * Passes a fragment's result to RedPacketMainActivity and calls redFragmentUpdate only when the
 * result asks for a refresh; a false result is ignored.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.view.dialog.ResultCallback;

class RedPacketFragmentCallback implements ResultCallback {
	final RedPacketMainActivity activity;

	RedPacketFragmentCallback(RedPacketMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean isRefresh) {
		if (isRefresh) {
			activity.redFragmentUpdate();
		}
	}
}

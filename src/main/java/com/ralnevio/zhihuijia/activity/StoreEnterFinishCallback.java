/*
 * Closes the store-entry screen when the user confirms the dialog this callback is attached to.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class StoreEnterFinishCallback implements ConfirmCallback {

	final StoreEnterActivity activity;

	StoreEnterFinishCallback(StoreEnterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}

}

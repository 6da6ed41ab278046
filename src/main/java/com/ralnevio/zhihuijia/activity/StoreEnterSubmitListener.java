/*
 * Submits the store-entry form when the title bar's right button is clicked, by calling the
 * activity's commitRequestThread.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class StoreEnterSubmitListener implements RightClickCallback {

	final StoreEnterActivity activity;

	StoreEnterSubmitListener(StoreEnterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTitleBarClick(View v, Object... args) {
		activity.commitRequestThread();
	}
	
}

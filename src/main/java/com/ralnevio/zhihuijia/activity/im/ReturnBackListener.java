package com.ralnevio.zhihuijia.activity.im;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

/**
 * Title bar back click callback of the chat list.
 */
class ReturnBackListener implements BackClickCallback {

	/**
	 * The chat list activity
	 */
	final ChatMsgListActivity activity;

	/**
	 * Creates an instance of ReturnBackListener.
	 * 
	 * @param activity
	 *            the chat list activity
	 */
	ReturnBackListener(ChatMsgListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTitleBarClick(View v, Object... data) {
		// The title bar back click only forwards to the activity's returnBack.
		activity.returnBack();
	}
}

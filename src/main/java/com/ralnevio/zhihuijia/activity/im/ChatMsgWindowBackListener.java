/*
 * Title-bar back callback that ignores the clicked view and any arguments and asks the chat window
 * activity to return.
 */
package com.ralnevio.zhihuijia.activity.im;

import android.view.View;

class ChatMsgWindowBackListener implements com.ralnevio.zhihuijia.view.titlebar.BackClickCallback {
	final ChatMsgWindowActivity activity;

	ChatMsgWindowBackListener(ChatMsgWindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTitleBarClick(View view, Object... args) {
		this.activity.returnBack();
	}
}

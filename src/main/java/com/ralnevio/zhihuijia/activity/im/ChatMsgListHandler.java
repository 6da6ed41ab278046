package com.ralnevio.zhihuijia.activity.im;

import android.os.Handler;
import android.os.Message;

/**
 * Reloads the chat list when online or offline messages arrive.
 */
class ChatMsgListHandler extends Handler {

	/**
	 * Activity
	 */
	final ChatMsgListActivity activity;

	/**
	 * Creates an instance of ChatMsgListHandler.
	 * 
	 * @param activity
	 *            Activity
	 */
	ChatMsgListHandler(ChatMsgListActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Both codes reload the whole list: 1 for an online message and 2 for offline ones, as set
		// by the list receiver. msg.obj is not read here.
		switch (msg.what) {
			case 1:
				activity.initMsgList();
				break;
			case 2:
				activity.initMsgList();
				break;
			default:
				break;
		}
	}
}

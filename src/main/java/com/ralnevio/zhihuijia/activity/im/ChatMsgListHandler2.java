/*
 * Turns what codes 1 and 2, posted by the list receiver, into a full reload of the fragment's
 * message list; the message payload is ignored.
 */
package com.ralnevio.zhihuijia.activity.im;

import android.os.Handler;
import android.os.Message;

class ChatMsgListHandler2 extends Handler {
	final ChatMsgListFragment fragment;

	ChatMsgListHandler2(ChatMsgListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			this.fragment.initMsgList();
			break;
		case 2:
			this.fragment.initMsgList();
		}

	}
}

/*
 * Broadcast receiver that converts online and offline chat broadcasts into messages on the
 * fragment's handler, so the list update runs when that handler processes them. Online broadcasts
 * carry an OnLineResp whose chat message becomes a what 1 message; offline ones carry an
 * OffLineResp whose message list becomes what 2.
 */
package com.ralnevio.zhihuijia.activity.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.ralnevio.zhihuijia.core.im.OffLineResp;
import com.ralnevio.zhihuijia.core.im.OnLineResp;

class ChatMsgListReceiver2 extends BroadcastReceiver {
	final ChatMsgListFragment fragment;

	ChatMsgListReceiver2(ChatMsgListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Connectivity-change broadcasts fall through untouched; only the two message actions
		// below produce a handler message.
		if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
			if ("com.ralnevio.zhihuijia.MSG_ACTION_ONLINE".equals(action)) {
				OnLineResp onlineResp = (OnLineResp) intent.getExtras()
						.getSerializable("com.ralnevio.zhihuijia.MSG_EXTRAS_DATA");
				Message onlineMessage = this.fragment.mHandler.obtainMessage();
				// Codes 1 and 2 are the two cases ChatMsgListHandler2 handles, and both just
				// reload the list.
				onlineMessage.what = 1;
				onlineMessage.obj = onlineResp.getChatMessage();
				this.fragment.mHandler.sendMessage(onlineMessage);
			} else if ("com.ralnevio.zhihuijia.MSG_ACTION_OFFLINE".equals(action)) {
				OffLineResp offlineResp = (OffLineResp) intent.getExtras()
						.getSerializable("com.ralnevio.zhihuijia.MSG_EXTRAS_DATA");
				Message offlineMessage = this.fragment.mHandler.obtainMessage();
				offlineMessage.what = 2;
				offlineMessage.obj = offlineResp.getMessages();
				this.fragment.mHandler.sendMessage(offlineMessage);
			}
		}

	}
}

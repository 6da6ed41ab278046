/*
 * Broadcast receiver for the chat window that repackages IM broadcasts as messages to the
 * activity's handler. The payload is read from the same extras key each time and cast to the type
 * the action implies: OnLineResp for online broadcasts (what 1, carrying the chat message),
 * OffLineResp for offline ones (what 2, carrying the message list) and CommonResp for responses
 * (what 4, carrying the whole response).
 */
package com.ralnevio.zhihuijia.activity.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.ralnevio.zhihuijia.core.im.CommonResp;
import com.ralnevio.zhihuijia.core.im.OffLineResp;
import com.ralnevio.zhihuijia.core.im.OnLineResp;
import com.ralnevio.zhihuijia.core.im.ProtoBasis$eCommand;

class ChatMsgWindowReceiver extends BroadcastReceiver {
	final ChatMsgWindowActivity activity;

	ChatMsgWindowReceiver(ChatMsgWindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Connectivity changes are received but produce no handler message.
		if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
			if ("com.ralnevio.zhihuijia.MSG_ACTION_ONLINE".equals(action)) {
				OnLineResp onlineResp = (OnLineResp) intent.getExtras()
						.getSerializable("com.ralnevio.zhihuijia.MSG_EXTRAS_DATA");
				Log.d("ChatMsgWindowActivity", "广播消息来了:" + onlineResp.toString());
				Message onlineMessage = this.activity.mHandler.obtainMessage();
				onlineMessage.what = 1;
				onlineMessage.obj = onlineResp.getChatMessage();
				this.activity.mHandler.sendMessage(onlineMessage);
			} else if ("com.ralnevio.zhihuijia.MSG_ACTION_OFFLINE".equals(action)) {
				OffLineResp offlineResp = (OffLineResp) intent.getExtras()
						.getSerializable("com.ralnevio.zhihuijia.MSG_EXTRAS_DATA");
				Message offlineMessage = this.activity.mHandler.obtainMessage();
				offlineMessage.what = 2;
				offlineMessage.obj = offlineResp.getMessages();
				this.activity.mHandler.sendMessage(offlineMessage);
			} else if ("com.ralnevio.zhihuijia.MSG_ACTION_RESP".equals(action)) {
				CommonResp commonResp = (CommonResp) intent.getExtras()
						.getSerializable("com.ralnevio.zhihuijia.MSG_EXTRAS_DATA");
				// Responses to other commands are dropped, so only chat acknowledgements reach the
				// handler's send-status update.
				if (commonResp.getCommand() == ProtoBasis$eCommand.CHAT) {
					Message respMessage = this.activity.mHandler.obtainMessage();
					respMessage.what = 4;
					respMessage.obj = commonResp;
					this.activity.mHandler.sendMessage(respMessage);
				}
			}
		}

	}
}

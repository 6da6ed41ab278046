/*
 * Relays chat message broadcasts to the list activity's handler so the list can reload. Each
 * broadcast's action picks a branch. The serialized response is read from the extras and its
 * payload becomes the obj of a Message taken from activity.mHandler: what 1 for online, what 2 for
 * offline. The reload then runs in that handler's thread, not inside onReceive.
 */
package com.ralnevio.zhihuijia.activity.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;

import com.ralnevio.zhihuijia.core.im.OffLineResp;
import com.ralnevio.zhihuijia.core.im.OnLineResp;

/**
 * Forwards online and offline message broadcasts to the chat list handler.
 */
class ChatMsgListReceiver extends BroadcastReceiver {

	/**
	 * Activity
	 */
	final ChatMsgListActivity activity;

	/**
	 * Creates an instance of ChatMsgListReceiver.
	 * 
	 * @param activity
	 *            Activity
	 */
	ChatMsgListReceiver(ChatMsgListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
		} else if ("com.ralnevio.zhihuijia.MSG_ACTION_ONLINE".equals(action)) {
			Bundle exts = intent.getExtras();
			// The online and offline branches share this extras key and differ only in the
			// response type and the what code.
			OnLineResp resp = (OnLineResp) exts.getSerializable("com.ralnevio.zhihuijia.MSG_EXTRAS_DATA");
			Message msg = activity.mHandler.obtainMessage();
			// ChatMsgListHandler gives what 1 and what 2 the same handling, so either code reloads
			// the list.
			msg.what = 1;
			msg.obj = resp.getChatMessage();
			activity.mHandler.sendMessage(msg);
		} else if ("com.ralnevio.zhihuijia.MSG_ACTION_OFFLINE".equals(action)) {
			Bundle exts = intent.getExtras();
			OffLineResp resp = (OffLineResp) exts.getSerializable("com.ralnevio.zhihuijia.MSG_EXTRAS_DATA");
			Message msg = activity.mHandler.obtainMessage();
			msg.what = 2;
			msg.obj = resp.getMessages();
			activity.mHandler.sendMessage(msg);
		}
	}
}

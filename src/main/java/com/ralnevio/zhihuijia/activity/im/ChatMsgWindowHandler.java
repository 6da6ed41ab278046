/*
 * Applies incoming chat traffic to the open chat window: single online messages (what 1), batches
 * of offline messages (what 2) and send acknowledgements (what 4), all posted by
 * ChatMsgWindowReceiver. Incoming messages are appended to the activity's chat list only when
 * their sender matches the conversation's sender id, and each is marked as coming from the other
 * party. After a change the adapter is refreshed and the list jumps to the first row when the
 * activity's flag is set, otherwise to the last.
 */
package com.ralnevio.zhihuijia.activity.im;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.core.im.CommonResp;
import com.ralnevio.zhihuijia.data.im.ChatMsgEntity;
import com.ralnevio.zhihuijia.enums.IMMsgFlag;
import com.ralnevio.zhihuijia.enums.IMMsgSendStatus;

import java.util.Iterator;
import java.util.List;

class ChatMsgWindowHandler extends Handler {
	final ChatMsgWindowActivity activity;

	ChatMsgWindowHandler(ChatMsgWindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
			ChatMsgEntity chatMsg = (ChatMsgEntity) message.obj;
			// Sender ids are compared as strings; a message from any other conversation is dropped
			// without refreshing the list.
			if (String.valueOf(chatMsg.getSenderId()).equals(this.activity.mChatGroupMsgEntity.getSenderId())) {
				chatMsg.setMsgFlag(IMMsgFlag.OTHER.getOrder());
				this.activity.mChatList.add(chatMsg);
				this.activity.mAdapter.notifyDataSetChanged();
				if (this.activity.flag) {
					this.activity.mListView.setSelection(0);
				} else {
					this.activity.mListView.setSelection(this.activity.mListView.getCount() - 1);
				}
			}
			break;
		case 2:
			List msgList = (List) message.obj;
			if (msgList == null) {
				return;
			}
			// Only the first message's sender is checked; if it matches, every message in the
			// batch is appended.
			if (msgList != null && !msgList.isEmpty()) {
				if (!String.valueOf(((ChatMsgEntity) msgList.get(0)).getSenderId())
						.equals(this.activity.mChatGroupMsgEntity.getSenderId())) {
					return;
				}
			}

			Iterator msgIterator = msgList.iterator();

			while (msgIterator.hasNext()) {
				ChatMsgEntity item = (ChatMsgEntity) msgIterator.next();
				item.setMsgFlag(IMMsgFlag.OTHER.getOrder());
				this.activity.mChatList.add(item);
			}

			this.activity.mAdapter.notifyDataSetChanged();
			if (this.activity.flag) {
				this.activity.mListView.setSelection(0);
			} else {
				this.activity.mListView.setSelection(this.activity.mListView.getCount() - 1);
			}
			break;
		case 4:
			CommonResp resp = (CommonResp) message.obj;
			Iterator chatIterator = this.activity.mChatList.iterator();

			while (chatIterator.hasNext()) {
				ChatMsgEntity chatItem = (ChatMsgEntity) chatIterator.next();
				// The acknowledgement's message text is matched against each entry's message key,
				// and only the first match is marked as sent.
				if (chatItem.getMsgKey() != null && chatItem.getMsgKey().equals(resp.getMessage())) {
					chatItem.setMsgSendStatus(IMMsgSendStatus.SENDSUCCESS.getOrder());
					break;
				}
			}

			// The adapter is refreshed even when no key matched.
			this.activity.mAdapter.notifyDataSetChanged();
		}

	}
}

/*
 * Request that carries a single chat message entity, stored and read through a plain setter and
 * getter.
 */
package com.ralnevio.zhihuijia.core.im;

import com.ralnevio.zhihuijia.data.im.ChatMsgEntity;

public class SendMsgReq extends BaseMsgReq {
	private ChatMsgEntity chatMsg;

	public void setChatMsg(ChatMsgEntity chatMsg) {
		this.chatMsg = chatMsg;
	}

	public ChatMsgEntity getChatMsg() {
		return chatMsg;
	}
}

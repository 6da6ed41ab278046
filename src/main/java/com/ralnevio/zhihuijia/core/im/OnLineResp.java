/*
 * Response carrying a single chat message alongside the inherited command, code and message
 * fields.
 */
package com.ralnevio.zhihuijia.core.im;

import com.ralnevio.zhihuijia.data.im.ChatMsgEntity;

public class OnLineResp extends CommonResp {

    private ChatMsgEntity chatMessage;

    public void setChatMessage(ChatMsgEntity chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatMsgEntity getChatMessage() {
        return chatMessage;
    }
}

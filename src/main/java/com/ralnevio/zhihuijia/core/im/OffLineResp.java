/*
 * Response carrying a list of chat messages, together with the command, code and message fields it
 * inherits.
 */
package com.ralnevio.zhihuijia.core.im;

import com.ralnevio.zhihuijia.data.im.ChatMsgEntity;

import java.util.List;

public class OffLineResp extends CommonResp {

    private List<ChatMsgEntity> messages;

    public void setMessages(List<ChatMsgEntity> messages) {
        this.messages = messages;
    }

    public List<ChatMsgEntity> getMessages() {
        return messages;
    }
}

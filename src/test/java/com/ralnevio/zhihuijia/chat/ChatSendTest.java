/*
 * Opens a conversation with the peer and sends a text from the window. It checks that the test
 * chat server received one chat with that text, from ME to PEER. It then waits until the sent
 * bubble in row 1 hides its status icon, which marks the message as acknowledged.
 */
package com.ralnevio.zhihuijia.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.im.ChatMsgWindowActivity;
import com.ralnevio.zhihuijia.core.im.ProtoPlayer$ChatData;

import org.junit.Test;

/** 会话窗口发出文字：替身确认后气泡显示为已发送 */
public class ChatSendTest extends ChatTestCase {

    @Test
    public void textSentFromAConversationIsAcknowledgedAndShownSent() throws Exception {
        ChatMsgWindowActivity window = conversationWithPeer();

        type(window, R.id.chatwindow_bottom_contentedit, "明天见");
        click(window, R.id.chatwindow_bottom_sendbtn);
        // Sending is asynchronous, so the test polls the server's recorded chats until one
        // arrives.
        waitUntil(() -> chat.chats().size() == 1);
        ProtoPlayer$ChatData sent = chat.chats().get(0);
        assertEquals("明天见", sent.getMsg());
        assertEquals(ME, sent.getFrom());
        assertEquals(PEER, sent.getTo());

        ListView bubbles = (ListView) window.findViewById(R.id.chatwindow_listView);
        // The status icon goes to GONE once the acknowledgement arrives; ChatOfflineTest checks
        // the same icon in its failure state.
        waitUntil(() -> row(bubbles, 1).findViewById(R.id.iv_imagrc_right).getVisibility() == View.GONE);
        View mine = row(bubbles, 1);
        assertEquals("明天见", text(mine, R.id.tv_chatcontent_right));
    }
}

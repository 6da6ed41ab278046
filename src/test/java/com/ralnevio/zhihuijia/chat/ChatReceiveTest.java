package com.ralnevio.zhihuijia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.im.ChatMsgMainActivity;
import com.ralnevio.zhihuijia.activity.im.ChatMsgWindowActivity;

import org.junit.Test;

/** 替身推来对方的消息：出现在消息列表和打开的会话窗口里，窗口在前时不另发通知 */
public class ChatReceiveTest extends ChatTestCase {

    @Test
    public void peerMessagesShowInTheListAndInTheOpenConversation() throws Exception {
        loginAndJoin();
        ChatMsgMainActivity messages = openMessages();
        ListView list = (ListView) messages.findViewById(R.id.chatmsg_listView);
        chat.pushText(PEER, "小李", ME, "你好");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("小李", text(row(list, 0), R.id.chatmsg_title));
        assertEquals("你好", text(row(list, 0), R.id.chatmsg_content));
        assertEquals("1", text(row(list, 0), R.id.chatmsg_unreadcount));

        ChatMsgWindowActivity window = openConversation(messages, 0);
        ListView bubbles = (ListView) window.findViewById(R.id.chatwindow_listView);
        assertEquals("你好", text(row(bubbles, 0), R.id.tv_chatcontent));
        chat.pushText(PEER, "小李", ME, "在吗");
        waitUntil(() -> bubbles.getAdapter().getCount() == 2);
        assertEquals("在吗", text(row(bubbles, 1), R.id.tv_chatcontent));
        waitUntil(() -> "在吗".equals(text(row(list, 0), R.id.chatmsg_content)));
        assertTrue(notices().isEmpty());
    }
}

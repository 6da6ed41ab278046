/*
 * Two chat tests. One sends text from a conversation window and checks what the chat server
 * received and how the sent row looks. The other checks the receivers registered for the
 * socket-send action.
 */
package com.ralnevio.zhihuijia.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.im.ChatMsgWindowActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.im.ProtoPlayer$ChatData;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

/** 会话窗口发出文字：替身确认后气泡显示为已发送 */
public class ChatSendTest extends ChatTestCase {

    @Test
    public void textSentFromAConversationIsAcknowledgedAndShownSent() throws Exception {
        ChatMsgWindowActivity window = conversationWithPeer();

        type(window, R.id.chatwindow_bottom_contentedit, "明天见");
        click(window, R.id.chatwindow_bottom_sendbtn);
        // Waits for exactly one captured message before reading its text, sender and recipient.
        waitUntil(() -> chat.chats().size() == 1);
        ProtoPlayer$ChatData sent = chat.chats().get(0);
        assertEquals("明天见", sent.getMsg());
        assertEquals(ME, sent.getFrom());
        assertEquals(PEER, sent.getTo());

        ListView bubbles = (ListView) window.findViewById(R.id.chatwindow_listView);
        // Row 1 is the sent bubble, and its iv_imagrc_right view turning GONE is the sent state
        // the test waits for.
        waitUntil(() -> row(bubbles, 1).findViewById(R.id.iv_imagrc_right).getVisibility() == View.GONE);
        View mine = row(bubbles, 1);
        assertEquals("明天见", text(mine, R.id.tv_chatcontent_right));
    }

    /** 聊天服务收“发送/加入/退出”广播的接收器只收本应用（和系统）的广播 */
    @Test
    public void theSocketReceiverTakesNoOtherAppsBroadcasts() throws Exception {
        loginAndJoin();
        int socketReceivers = 0;
        for (ShadowApplication.Wrapper receiver : shadowOf(BaseApplication.getInstance()).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction("com.ralnevio.zhihuijia.SOCKET_SEND_MSG")) {
                socketReceivers++;
                // Masking the flags keeps only the not-exported bit, so other registration flags
                // don't affect the check. Exactly one receiver must match, so a second
                // registration also fails.
                assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags & Context.RECEIVER_NOT_EXPORTED);
            }
        }
        assertEquals(1, socketReceivers);
    }
}

/*
 * Opens a conversation with the peer, then stops the test chat server and waits until the sender
 * reports it is disconnected before sending a text. The sent bubble is row 1, after the peer's
 * greeting in row 0. It must show the text, with its status icon visible and set to the failure
 * drawable.
 */
package com.ralnevio.zhihuijia.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.im.ChatMsgWindowActivity;
import com.ralnevio.zhihuijia.core.im.ImSocketSender;

import org.junit.Test;

/** 聊天服务器停了：发出的文字标为发送失败 */
public class ChatOfflineTest extends ChatTestCase {

    @Test
    public void textSentWhileTheServerIsDownIsMarkedFailed() throws Exception {
        ChatMsgWindowActivity window = conversationWithPeer();

        chat.stop();
        // Waits until ImSocketSender reports the disconnect, so the send below happens while
        // offline.
        waitUntil(() -> !ImSocketSender.getInstance().isConnected());
        type(window, R.id.chatwindow_bottom_contentedit, "明天见");
        click(window, R.id.chatwindow_bottom_sendbtn);
        // Idling the main looper lets the failed-send update reach the list before the row is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        View mine = row((ListView) window.findViewById(R.id.chatwindow_listView), 1);
        assertEquals("明天见", text(mine, R.id.tv_chatcontent_right));
        ImageView status = (ImageView) mine.findViewById(R.id.iv_imagrc_right);
        assertEquals(View.VISIBLE, status.getVisibility());
        // getCreatedFromResId tells which drawable resource the icon was created from.
        assertEquals(R.drawable.cs_msg_sendstatus_failure, shadowOf(status.getDrawable()).getCreatedFromResId());
    }
}

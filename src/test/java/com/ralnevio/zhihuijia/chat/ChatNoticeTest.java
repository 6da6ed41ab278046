/*
 * Logs in and joins the test chat server, then takes the messages screen through pause and stop as
 * if the user had left the app. It then has the peer push a text. The test expects one titled
 * notification reading "sender: text", and expects that firing its content intent starts the
 * messages screen again.
 */
package com.ralnevio.zhihuijia.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralnevio.zhihuijia.activity.im.ChatMsgMainActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

/** 聊天界面退到后台时来了消息：发一条系统通知，点它回到应用 */
public class ChatNoticeTest extends ChatTestCase {

    @Test
    public void messageArrivingWhileTheAppIsInTheBackgroundGivesANotice() throws Exception {
        loginAndJoin();
        // 用户打开消息页后按了 Home 键
        Robolectric.buildActivity(ChatMsgMainActivity.class, messagesIntent()).setup().pause().stop();
        chat.pushText(PEER, "小李", ME, "你好");
        // The message arrives asynchronously over the chat connection, so the test polls until the
        // notice appears.
        waitUntil(() -> !messageNotices().isEmpty());
        assertEquals(Collections.singletonList("小李: 你好"), notices());

        messageNotices().get(0).contentIntent.send();
        // Sending the PendingIntent queues the launch on the main looper; idling the looper lets
        // the start be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        assertEquals(ChatMsgMainActivity.class.getName(), back.getComponent().getClassName());
    }
}

/*
 * Two tests on incoming chat. The first pushes a text from the peer and checks the conversation
 * row shows the sender, the text and an unread count of 1. It then opens the conversation, pushes
 * a second text, and checks that both the open window and the list show it and that no message
 * notice is raised. The second test swipes the row left with synthetic touch events and taps the
 * revealed delete entry. It checks the row is gone both at once and after the messages screen is
 * reopened.
 */
package com.ralnevio.zhihuijia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.im.ChatMsgMainActivity;
import com.ralnevio.zhihuijia.activity.im.ChatMsgWindowActivity;

import org.junit.Test;

/** 替身推来对方的消息：出现在消息列表和打开的会话窗口里，窗口在前时不另发通知；左滑删除会话 */
public class ChatReceiveTest extends ChatTestCase {

    @Test
    public void peerMessagesShowInTheListAndInTheOpenConversation() throws Exception {
        loginAndJoin();
        ChatMsgMainActivity messages = openMessages();
        ListView list = (ListView) messages.findViewById(R.id.chatmsg_listView);
        chat.pushText(PEER, "小李", ME, "你好");
        // Messages arrive asynchronously, so the test polls the adapter count instead of asserting
        // at once.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("小李", text(row(list, 0), R.id.chatmsg_title));
        assertEquals("你好", text(row(list, 0), R.id.chatmsg_content));
        assertEquals("1", text(row(list, 0), R.id.chatmsg_unreadcount));

        ChatMsgWindowActivity window = openConversation(messages, 0);
        ListView bubbles = (ListView) window.findViewById(R.id.chatwindow_listView);
        // The opened window shows the earlier message as its first bubble.
        assertEquals("你好", text(row(bubbles, 0), R.id.tv_chatcontent));
        chat.pushText(PEER, "小李", ME, "在吗");
        waitUntil(() -> bubbles.getAdapter().getCount() == 2);
        assertEquals("在吗", text(row(bubbles, 1), R.id.tv_chatcontent));
        // The list row's update is polled separately, since it may land after the window's.
        waitUntil(() -> "在吗".equals(text(row(list, 0), R.id.chatmsg_content)));
        // The conversation window is in front, so no message notice is expected.
        assertTrue(notices().isEmpty());
    }
    @Test
    public void swipingAConversationOffersDeleteAndForgetsIt() throws Exception {
        loginAndJoin();
        ChatMsgMainActivity messages = openMessages();
        ListView list = (ListView) messages.findViewById(R.id.chatmsg_listView);
        chat.pushText(PEER, "小李", ME, "你好");
        // The test also waits for the laid-out child, since the swipe below reads the first
        // child's position and height.
        waitUntil(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);

        // 手指在第一行上向左滑开菜单，点“删除”
        ViewGroup first = (ViewGroup) list.getChildAt(0);
        // All events share down time t. The moves step 40 px left every 10 ms for ten steps,
        // starting 10 px inside the right edge, so x drops by 400 px in all. The up event lands at
        // x - 400 at t + 120.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() - 10f;
        float y = first.getTop() + first.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - 40 * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
        settle();
        // Child 0 of the row is the content and child 1 is the menu; a negative left edge means
        // the content has slid left.
        assertTrue(first.getChildAt(0).getLeft() < 0); // 内容左移，露出菜单
        TextView delete = (TextView) ((ViewGroup) first.getChildAt(1)).getChildAt(0);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        assertEquals(0, list.getAdapter().getCount());

        // A newly opened messages screen is also empty, so the deletion reached more than the old
        // screen's adapter.
        ListView reopened = (ListView) openMessages().findViewById(R.id.chatmsg_listView);
        assertEquals(0, reopened.getAdapter().getCount());
    }
}

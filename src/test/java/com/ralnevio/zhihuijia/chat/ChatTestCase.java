/*
 * Shared base for the chat tests. Before each test it clears the static singletons the chat code
 * caches and starts a new test chat server; after each test it disconnects and stops that server.
 * loginAndJoin logs in, builds the ChatService that login started, and waits until the server sees
 * user ME join. The other helpers open the messages screen through its launcher intent, read
 * titled notifications, build list rows and open a conversation. conversationWithPeer combines
 * them into an open conversation holding one greeting from PEER.
 */
package com.ralnevio.zhihuijia.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.im.ChatMsgMainActivity;
import com.ralnevio.zhihuijia.activity.im.ChatMsgWindowActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.im.ChatService;
import com.ralnevio.zhihuijia.core.im.ConnectionManager;
import com.ralnevio.zhihuijia.data.database.ChatGroupMsgDB;
import com.ralnevio.zhihuijia.data.database.ChatMsgDB;
import com.ralnevio.zhihuijia.stubs.ChatServer;
import com.ralnevio.zhihuijia.utils.NotificationHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天测试的公共部分：每个测试起一个聊天替身，登录后由系统启动聊天服务并连上替身，
 * 再从消息列表打开会话。
 */
public abstract class ChatTestCase extends AppTestCase {

    /**
     * Matches the id "7" in USER, so the logged-in user and the chat identity are the same.
     */
    static final long ME = 7;
    /**
     * Id of the other party in the conversations these tests build.
     */
    static final long PEER = 9;
    static final String USER = "{\"id\":\"7\",\"username\":\"13800138000\",\"nickname\":\"阿明\","
            + "\"mobile\":\"13800138000\",\"city\":\"杭州\",\"sex\":1}";

    protected ChatServer chat;

    @Before
    public void startChat() throws Exception {
        // 这些单例留着上一个测试的 Application（数据库、偏好、通知管理器），每个测试像新装的应用一样从头建
        forget(ConnectionManager.class, "instance");
        forget(ChatMsgDB.class, "db");
        forget(ChatGroupMsgDB.class, "db");
        forget(NotificationHelper.class, "sInstance");
        // A new server for each test, so chats and joins recorded in one test are not seen by the
        // next.
        chat = new ChatServer().start();
    }

    /**
     * Sets a static field to null by reflection; getDeclaredField throws NoSuchFieldException if
     * no field has that name.
     */
    private static void forget(Class<?> cls, String singleton) throws Exception {
        Field field = cls.getDeclaredField(singleton);
        field.setAccessible(true);
        // For a static field, set takes null as its target object.
        field.set(null, null);
    }

    @After
    public void stopChat() {
        ConnectionManager.getInstance(BaseApplication.getInstance()).disconnect();
        chat.stop();
    }

    /** 登录；登录页启动的聊天服务由“系统”建起，等它以该用户加入替身 */
    protected void loginAndJoin() throws Exception {
        login(USER);
        // Login must have started ChatService as its next service. The shadow only records the
        // start, so the test builds and runs the service itself.
        Intent service = shadowOf(BaseApplication.getInstance()).getNextStartedService();
        assertEquals(ChatService.class.getName(), service.getComponent().getClassName());
        // startCommand passes flags 0 and start id 1.
        Robolectric.buildService(ChatService.class, service).create().startCommand(0, 1);
        // The join goes over the connection to the server, so it is polled.
        waitUntil(() -> chat.isJoined(ME));
    }

    /** 通知栏里的消息通知，每条为“标题: 内容”（聊天服务常驻的空白通知不算） */
    protected List<String> notices() {
        List<String> notices = new ArrayList<String>();
        for (Notification notice : messageNotices()) {
            // Each entry is the title, a colon and a space, then the text, which is the form the
            // notice test compares against.
            notices.add(shadowOf(notice).getContentTitle() + ": " + shadowOf(notice).getContentText());
        }
        return notices;
    }

    /** 通知栏里的消息通知（有标题的那些） */
    protected List<Notification> messageNotices() {
        NotificationManager manager = (NotificationManager) BaseApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notices = new ArrayList<Notification>();
        for (Notification notice : shadowOf(manager).getAllNotifications()) {
            // Notifications without a title are dropped, so an empty list means no message notice.
            if (shadowOf(notice).getContentTitle() != null) {
                notices.add(notice);
            }
        }
        return notices;
    }

    /** 首页的“消息”入口打开的消息列表 */
    protected ChatMsgMainActivity openMessages() {
        return launch(ChatMsgMainActivity.class, messagesIntent());
    }

    /** 首页的“消息”入口发出的 Intent */
    protected Intent messagesIntent() {
        // The launcher starts the screen through the application, and the shadow pops the recorded
        // intent so tests can launch or build the screen from it.
        ChatMsgMainActivity.launcher(BaseApplication.getInstance());
        return shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
    }

    /** 列表中第 position 行显示的视图 */
    protected View row(ListView list, int position) {
        // Asks the adapter for a fresh view with no recycled view, so rows can be read without
        // layout; this is not the view shown on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** 点列表中的会话，打开会话窗口 */
    protected ChatMsgWindowActivity openConversation(ChatMsgMainActivity messages, int position) {
        ListView list = (ListView) messages.findViewById(R.id.chatmsg_listView);
        // Passes position as both the row position and the id.
        list.performItemClick(row(list, position), position, position);
        return next(messages, ChatMsgWindowActivity.class);
    }

    /** 登录，小李先发来“你好”，从消息列表打开与他的会话 */
    protected ChatMsgWindowActivity conversationWithPeer() throws Exception {
        loginAndJoin();
        ChatMsgMainActivity messages = openMessages();
        ListView list = (ListView) messages.findViewById(R.id.chatmsg_listView);
        chat.pushText(PEER, "小李", ME, "你好");
        // Polls until the greeting arrives before opening, so position 0 exists.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        return openConversation(messages, 0);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

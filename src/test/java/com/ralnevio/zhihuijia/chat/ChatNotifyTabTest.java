/*
 * Opens the messages screen with no one logged in. It checks that the notification list is fetched
 * with user id "0", that the private-message tab is hidden, and that the one registered notice is
 * listed.
 */
package com.ralnevio.zhihuijia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.im.ChatMsgMainActivity;

import org.junit.Test;

/** 未登录打开消息页：没有私信标签，只列出平台通知 */
public class ChatNotifyTabTest extends ChatTestCase {

    @Test
    public void guestSeesOnlyThePlatformNotices() throws Exception {
        api.register("notificationlist", "[{\"id\":1,\"message\":\"停水通知\",\"send_time\":\"2026-05-01\"}]");
        ChatMsgMainActivity messages = openMessages();
        // With no stored user, the request carries "0" as the user id.
        assertEquals("0", waitForRequest("notificationlist").param("userid"));
        assertFalse(shown(messages.findViewById(R.id.rlayout_my_send_post_tab)));
        ListView list = (ListView) messages.findViewById(R.id.notification_list);
        assertEquals(1, list.getAdapter().getCount());
        // row builds the view through the adapter, so the text can be checked without the list
        // laying the row out.
        assertEquals("停水通知", text(row(list, 0), R.id.tv_notification));
    }
}

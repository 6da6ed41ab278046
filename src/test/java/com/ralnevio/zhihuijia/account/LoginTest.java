/*
 * Covers logging in from the mine tab. A successful reply is stored as the current user, the login
 * screen closes, and the tab swaps its login prompt for the nickname and profile block. The chat
 * service is also started. Two negative cases check that an empty password is stopped before any
 * request is sent, and that an error reply leaves no user stored.
 */
package com.ralnevio.zhihuijia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.core.im.ChatService;

import org.junit.Test;

/** 登录：从“我的”页进入，保存用户并通知各页 */
public class LoginTest extends MineCase {

    @Test
    public void logsInFromTheMineTabAndTellsTheTabs() throws Exception {
        View tab = mineTab();
        assertTrue(shown(tab.findViewById(R.id.my_login_tv)));
        LoginActivity login = openFromMine(tab, R.id.head_parent_rl, LoginActivity.class);
        // USER's id "7" and nickname are the values the later assertions read back from the stored
        // user and the tab.
        api.register("memberlogin", USER);
        type(login, R.id.registerInputNumber, "13800138000");
        type(login, R.id.regitsInputPass, "secret1");
        click(login, R.id.submit_login_bt);
        assertEquals("secret1", waitForRequest("memberlogin").param("userpass"));
        assertEquals("13800138000", api.last("memberlogin").param("username"));

        assertEquals("7", user().id);
        assertTrue(login.isFinishing());
        assertEquals("阿明", text(tab, R.id.nick_name_tv));
        assertTrue(shown(tab.findViewById(R.id.my_self_info)));
        // startedService throws if no started service matches, so this call is itself the
        // assertion.
        startedService(ChatService.class);
    }

    @Test
    public void emptyPasswordIsRefusedAndNothingSent() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.registerInputNumber, "13800138000");
        click(login, R.id.submit_login_bt);
        // The empty-password check ends without a request, so there is nothing to wait for; settle
        // just runs the queued UI work before the toast is read.
        settle();
        assertEquals(str(R.string.toast_login_username_or_pwd_null), lastToast());
        assertEquals(0, api.count("memberlogin"));
    }

    @Test
    public void wrongPasswordAnswerKeepsNothing() throws Exception {
        // The reply is registered with "501" ahead of the body, and the test expects it to surface
        // as the username-or-password error toast.
        api.register("memberlogin", "501", "");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.registerInputNumber, "13800138000");
        type(login, R.id.regitsInputPass, "wrong1");
        click(login, R.id.submit_login_bt);
        waitForRequest("memberlogin");
        assertEquals(str(R.string.exception_toast_username_or_pwd_error), lastToast());
        assertNull(user());
    }
}

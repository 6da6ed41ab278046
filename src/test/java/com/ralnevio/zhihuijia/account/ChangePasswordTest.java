/*
 * Logs in, opens the profile page from the mine tab, then the change-password screen. A
 * confirmation that does not match must give a format-error toast and send nothing. A matching
 * confirmation must send one request with the old and new passwords, then toast success and close
 * the screen.
 */
package com.ralnevio.zhihuijia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ChangePasswordActivity;
import com.ralnevio.zhihuijia.activity.MineSelfSettingActivity;
import com.ralnevio.zhihuijia.stubs.ApiServer;

import org.junit.Test;

/** 修改密码：个人资料页的“修改密码” */
public class ChangePasswordTest extends MineCase {

    @Test
    public void changesThePassword() throws Exception {
        login(USER);
        View tab = mineTab();
        MineSelfSettingActivity self = openFromMine(tab, R.id.head_parent_rl, MineSelfSettingActivity.class);
        click(self, R.id.chang_password_rl);
        ChangePasswordActivity change = next(self, ChangePasswordActivity.class);
        api.register("changepassword", "");

        // The third field differs from the second, so no request is expected.
        type(change, R.id.forgetInputoldPwd, "secret1");
        type(change, R.id.forgetInputnewPwd, "secret2");
        type(change, R.id.forgetInputPwdagain, "secret3");
        click(change, R.id.img_btn_sure);
        assertEquals(str(R.string.toast_change_password_format_error), lastToast());

        type(change, R.id.forgetInputPwdagain, "secret2");
        click(change, R.id.img_btn_sure);
        ApiServer.Request sent = waitForRequest("changepassword");
        // The confirmation is not checked as a parameter; only userid, old and new passwords.
        assertEquals("7", sent.param("userid"));
        assertEquals("secret1", sent.param("old_pass"));
        assertEquals("secret2", sent.param("new_pass"));
        // Exactly one request, proving the mismatched attempt sent none.
        assertEquals(1, api.count("changepassword"));
        assertEquals(str(R.string.toast_change_password_update_success), lastToast());
        assertTrue(change.isFinishing());
    }
}

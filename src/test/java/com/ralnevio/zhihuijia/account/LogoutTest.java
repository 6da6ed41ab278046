/*
 * Logs in, opens the profile screen from the mine tab and taps log out. Afterwards no user is
 * stored, the profile screen is finishing, and the tab shows the login prompt again.
 */
package com.ralnevio.zhihuijia.account;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.MineSelfSettingActivity;

import org.junit.Test;

/** 退出登录：个人资料页的“退出登录” */
public class LogoutTest extends MineCase {

    @Test
    public void logsOutFromTheOwnPage() throws Exception {
        login(USER);
        View tab = mineTab();
        assertTrue(shown(tab.findViewById(R.id.my_self_info)));
        MineSelfSettingActivity self = openFromMine(tab, R.id.head_parent_rl, MineSelfSettingActivity.class);
        // The profile screen queries the profile when it opens; waiting here lets that request
        // complete before log out is tapped.
        waitForRequest("memberprofilequery");
        click(self, R.id.cancel_login_bt);
        settle();
        assertNull(user());
        assertTrue(self.isFinishing());
        assertTrue(shown(tab.findViewById(R.id.my_login_tv)));
    }
}

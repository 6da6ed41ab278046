/*
 * Checks what survives a simulated process restart, and how start-up fails when the server is
 * gone. In the first test the user logs in and restartProcess clears memory. The splash must then
 * log in again with the saved credentials, take the new nickname from the reply and go to main.
 * After a second restart with no network, main must open from the saved home data without another
 * getindex. The second test stops the stub server and points the app at its dead URL. It expects a
 * network-error toast and no next screen.
 */
package com.ralnevio.zhihuijia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.SplashActivity;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.stubs.ApiServer;

import org.junit.Test;

/**
 * 存储对象在进程重启后仍在：登录界面保存的用户使下次启动自动登录，闪屏保存的首页数据在无网络时启动主界面；
 * 服务器不可达时启动的失败分支。
 */
public class SavedStateTest extends SplashCase {

    /**
     * Login reply shared with other test classes. Its id 7 is the userid those tests expect in
     * request parameters.
     */
    static final String USER = "{\"id\":\"7\",\"username\":\"13800138000\",\"nickname\":\"阿明\",\"mobile\":\"13800138000\"}";
    /**
     * Minimal getindex reply with four bottom tabs in location order and no ads or shortcuts. The
     * offline check reads the title of the second tab.
     */
    static final String HOME = "{\"index_set_more\":\"\",\"bottom\":[{\"type\":1,\"title\":\"首页\",\"location\":1},"
            + "{\"type\":3,\"title\":\"邻里\",\"location\":2},{\"type\":2,\"title\":\"找货\",\"location\":3},"
            + "{\"type\":4,\"title\":\"我的\",\"location\":4}],\"ad\":[],\"index_set\":[]}";

    @Test
    public void theSavedLoginAndHomeDataOutliveTheProcess() throws Exception {
        login(USER);
        // False skips the guide, so the splash goes straight to main.
        firstOpenFlag(false);
        restartProcess();

        // The changed nickname proves the user object comes from the new login reply, not from the
        // saved copy.
        api.register("memberlogin", USER.replace("阿明", "阿明明"));
        api.register("getindex", HOME);
        SplashActivity splash = launch(SplashActivity.class);
        // Two memberlogin requests: one from login(USER), one from the automatic login at start.
        waitUntil(() -> api.count("memberlogin") == 2 && api.count("getindex") == 1);
        settle();
        ApiServer.Request again = api.last("memberlogin");
        assertEquals("13800138000", again.param("username"));
        // The password sent again is the one stored when the user logged in.
        assertEquals("123456", again.param("userpass"));
        assertEquals("阿明明", BaseApplication.getInstance().getLoginUser().nickname);
        assertEquals(MainActivity.class.getName(),
                shadowOf(animated(splash)).getNextStartedActivity().getComponent().getClassName());

        // 再次重启，没有网络：用上次保存的首页数据进入主界面
        restartProcess();
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash makes no getindex call, so the count stays at 1 from
        // the first start.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity offline = launch(SplashActivity.class);
        MainActivity main = next(animated(offline), MainActivity.class);
        assertEquals(1, api.count("getindex"));
        RadioGroup bar = (RadioGroup) main.findViewById(R.id.bottombar_group);
        assertEquals("邻里", ((RadioButton) bar.getChildAt(1)).getText().toString());
    }

    @Test
    public void withTheServerDownTheStartShowsTheNetworkErrorAndCloses() throws Exception {
        firstOpenFlag(false);
        // Keeps the stopped server's URL, so the app is aimed at an address where every connection
        // fails.
        String down = api.url();
        api.stop();
        System.setProperty(ApiServer.PROPERTY, down);
        try {
            SplashActivity splash = launch(SplashActivity.class);
            waitUntil(() -> splash.isFinishing());
            assertEquals(splash.getString(R.string.toast_network_error), lastToast());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            // A fresh server is started even when an assertion fails, so api is live again after
            // this test.
            api = new ApiServer().start();
        }
    }
}

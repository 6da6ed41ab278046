/*
 * Simulates push broadcasts addressed to the app and checks how the app handles them. push sends
 * an intent carrying the package category, a notification id and the extra JSON, then drains the
 * main looper so the receivers have run before any assertion. pushCount reads the counter kept in
 * the splash preference store. The test goes from splash to main and resets the counter. A
 * received notification must add one and be rebroadcast to the home receiver. An opened one must
 * zero the counter and open the shop, either directly or, with no activity left, through the
 * splash and main screens.
 */
package com.ralnevio.zhihuijia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.ralnevio.zhihuijia.SplashActivity;
import com.ralnevio.zhihuijia.account.MineCase;
import com.ralnevio.zhihuijia.activity.FindShopsDetailsActivity;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.ui.OActivityStack;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * 推送：推送服务发给本应用的广播。收到通知时计数加一并通知首页；点开通知时，
 * 有界面打开则直接打开通知指向的商家，没有界面时从闪屏启动并由主界面打开。
 */
public class PushTest extends SplashCase {

    /**
     * The mapping object carries a type and a shop id. The shop screen is expected to receive id
     * 4471.
     */
    static final String SHOP = "{\"mapping\":{\"type\":\"2\",\"id\":\"4471\"}}";

    /** 推送服务发出的广播：发给本应用的包 */
    static void push(String action, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // The category equal to the package name addresses the broadcast to this app.
        Intent intent = new Intent(action).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1).putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(intent);
        // Broadcast delivery is posted to the main looper. Idling the looper runs the receivers at
        // once, so callers can assert right after push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int pushCount() {
        // The return value is unboxed to int, so this throws NullPointerException if the key was
        // never written. That is why the test writes 0 first.
        return (Integer) BaseApplication.getInstance().getSplashPreference(RuntimeEnvironment.getApplication())
                .get("KEY_PUSH_MSGCOUNT", Integer.class);
    }

    @Test
    public void aNotificationIsCountedAndOpensItsShop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        splashToMain(MineCase.HOME);
        // Starting from 0 makes the counts exact: 1 after a received notification, 0 after an
        // opened one.
        BaseApplication.getInstance().getSplashPreference(app).put("KEY_PUSH_MSGCOUNT", 0);

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, SHOP);
        assertEquals(1, pushCount());
        boolean homeHears = false;
        // Among the receivers registered for the app's own message action, one must be the home
        // screen's IndexHomeMessageReceiver.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent("com.ralnevio.zhihuijia.MSG_ACTION_JPUSH"))) {
            homeHears |= receiver.getClass().getSimpleName().equals("IndexHomeMessageReceiver");
        }
        assertTrue(homeHears);
        // Listening is not enough: the app must also have sent that action.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(sent -> "com.ralnevio.zhihuijia.MSG_ACTION_JPUSH".equals(sent.getAction())));

        // 主界面开着：点开通知直接打开商家
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, SHOP);
        // Opening a notification resets the counter to 0.
        assertEquals(0, pushCount());
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(FindShopsDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("4471", shop.getStringExtra(FindShopsDetailsActivity.COM_SHOP_ID));

        // 没有界面开着：从闪屏启动，主界面按通知打开商家
        OActivityStack.create().finishAllActivity();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, SHOP);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        // The splash gets only the inner mapping object as a string, not the whole extra.
        assertEquals("{\"type\":\"2\",\"id\":\"4471\"}", start.getStringExtra("INTENT_JPUSH_EXTRA_KEY"));
        // The splash is launched with that very intent, so the mapping passes on to MainActivity,
        // which then starts the shop.
        SplashActivity splash = launch(SplashActivity.class, start);
        waitForRequest("getindex");
        MainActivity opened = next(animated(splash), MainActivity.class);
        Intent routed = shadowOf(opened).getNextStartedActivity();
        assertEquals(FindShopsDetailsActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("4471", routed.getStringExtra(FindShopsDetailsActivity.COM_SHOP_ID));
    }
}

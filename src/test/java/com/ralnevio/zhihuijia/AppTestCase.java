/*
 * Base class for the Robolectric tests. Each test gets its own ApiServer, started before the test
 * and stopped after it. Tests pump the main looper until the app has sent a request for a named
 * operate and handled the answer. Helpers launch activities, follow the intent an activity
 * started, click, type, drag and read toasts. login goes through the real login screen, so later
 * screens start in the logged-in state.
 */
package com.ralnevio.zhihuijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ralnevio.zhihuijia.activity.LoginActivity;
import com.ralnevio.zhihuijia.stubs.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * 测试基类：每个测试起一个 API 替身，应用经由 zhihuijia.server 设置连到它。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Only valid between startApi and stopApi, and a fresh server each test, so answers registered
     * in one test never leak into the next.
     */
    protected ApiServer api;

    @Before
    public void startApi() throws Exception {
        api = new ApiServer().start();
    }

    /**
     * Runs even when the test fails, so a server is never left running into the next test.
     */
    @After
    public void stopApi() {
        api.stop();
    }

    /** 主线程空转，直到条件成立（网络回调在主线程上执行） */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, so network callbacks posted there run
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            // A null result from the condition counts as false.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            // Gives background network threads time between checks.
            Thread.sleep(10);
        }
        // Reached only after about 10 seconds without the condition holding.
        assertTrue("condition not reached in time", false);
    }

    /** 等到替身收到该 operate 的请求，并让应用处理完应答 */
    protected ApiServer.Request waitForRequest(final String operate) throws Exception {
        // Returns as soon as at least one request exists, so an earlier request for the same
        // operate satisfies it at once; use waitForCount for a later one.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return api.count(operate) > 0;
            }
        });
        // The request has arrived but the answer still has to come back and be handled.
        settle();
        return api.last(operate);
    }

    /** 等到该 operate 的第 n 个请求并处理完应答 */
    protected ApiServer.Request waitForCount(final String operate, final int n) throws Exception {
        // n counts every request for the operate since the test began; for example, n = 2 waits
        // for the second one.
        waitUntil(() -> api.count(operate) >= n);
        settle();
        return api.last(operate);
    }

    /** 依次比对 名, 值, 名, 值... */
    protected static void params(ApiServer.Request request, String... nameValues) {
        // Names and values alternate, e.g. ("page", "1", "userid", "7"); the name also serves as
        // the assertion message.
        for (int i = 0; i < nameValues.length; i += 2) {
            assertEquals(nameValues[i], nameValues[i + 1], request.param(nameValues[i]));
        }
    }

    /** 手指在视图上竖直拖动 dy 像素后松开（负值为上拉） */
    protected static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // 20 moves, 10 ms apart, each adding dy/20; dy = -200 steps up 10 px at a time, and the
        // finger lifts at t+300 at y + dy.
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** 让已发出的请求的应答回到主线程并处理完 */
    protected void settle() throws Exception {
        // Always a fixed 30 rounds of 10 ms sleep and a looper idle, about 300 ms, with no
        // condition checked.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** 启动 from 刚打开的下一个界面 */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the intent off the shadow's queue, so a second call sees the next started
        // activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started by " + from, intent != null);
        assertTrue("started " + intent.getComponent(),
                intent.getComponent().getClassName().equals(expected.getName()));
        // Launches with the very intent that was started, so its extras reach the new screen.
        return launch(expected, intent);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * 以 memberlogin 的应答经由登录界面登录，之后的界面即为已登录状态。
     */
    protected void login(String loginBeanJson) throws Exception {
        // Registered before launching, so the answer is ready when the login request arrives.
        api.register("memberlogin", loginBeanJson);
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.registerInputNumber, "13800138000");
        type(login, R.id.regitsInputPass, "123456");
        click(login, R.id.submit_login_bt);
        waitForRequest("memberlogin");
    }

    /**
     * A null view counts as not shown.
     */
    protected boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}

/*
 * Shared base for the account and mine-tab tests, built on AppTestCase. Before each test it clears
 * the stored user. home() parses a home configuration and installs it on the application, and
 * mineTab() opens MainActivity, taps the mine tab and returns that fragment's view. The other
 * helpers read the stored user, find a started service, read texts and tap the title bar buttons.
 * nextForResult and returnResult work as a pair: the first opens a sub-screen started for a
 * result, the second hands its result back to the screen that opened it.
 */
package com.ralnevio.zhihuijia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.fragment.IndexMineFragment;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.LoginBean;

import org.junit.Before;

/**
 * 账号与“我的”页测试的公共部分：首页配置、从主界面底栏进入“我的”页、点开下一个界面。
 */
public abstract class MineCase extends AppTestCase {

    /**
     * Login reply shared by the account tests; its id "7" is what the tests compare against
     * user().id.
     */
    public static final String USER = "{\"id\":\"7\",\"username\":\"13800138000\",\"nickname\":\"阿明\","
            + "\"mobile\":\"13800138000\",\"city\":\"杭州\",\"sex\":1,\"sign_count\":3,\"signed\":0}";

    /** 首页配置（getindex 的 msg）：底栏、关于我们、支付方式 */
    public static final String HOME = "{\"index_set_more\":\"\",\"bottom\":[{\"type\":1,\"title\":\"首页\",\"location\":1},"
            + "{\"type\":2,\"title\":\"发现\",\"location\":2},{\"type\":3,\"title\":\"社区\",\"location\":3},"
            + "{\"type\":4,\"title\":\"我的\",\"location\":4}],"
            + "\"aboutus\":{\"name\":\"智慧家\",\"phone\":\"0571-88886666\","
            + "\"email\":\"help@zhihuijia.example\",\"officialWebsite\":\"http://www.zhihuijia.example\","
            + "\"description\":\"社区生活服务\",\"share_url\":\"http://www.zhihuijia.example/app\","
            + "\"share_content\":\"快来用智慧家\",\"register_code_flag\":0},"
            + "\"payment\":[{\"name\":\"weixin\",\"title\":\"微信支付\",\"config\":{}}]}";

    /**
     * Set by mineTab and read by openFromMine, so openFromMine needs mineTab to have run earlier
     * in the same test.
     */
    protected MainActivity main;

    /** 每个测试从未登录开始（用户存储在测试之间会留下） */
    @Before
    public void loggedOut() {
        BaseApplication.getInstance().getUserPreference(BaseApplication.getInstance()).clear();
    }

    /** 首页配置经首页数据的解析装入 */
    protected void home() {
        home(HOME);
    }

    /** 给定的首页数据经首页数据的解析装入 */
    protected void home(String json) {
        HomeResultBean bean = new HomeResultBean();
        bean.parser(json);
        BaseApplication.getInstance().setHomeResult(bean);
    }

    /** 打开程序主界面并点底栏的“我的” */
    protected View mineTab() throws Exception {
        home();
        main = launch(MainActivity.class);
        click(main, R.id.index_bottombar_mine);
        // settle lets the tab switch's fragment work run; without it the lookup by tag below could
        // return null.
        settle();
        // The fragment is found by using its class name as the tag.
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag(IndexMineFragment.class.getName());
        assertNotNull("mine tab not shown", mine);
        return mine.getView();
    }

    /** 在“我的”页点一项，启动它打开的界面 */
    protected <T extends Activity> T openFromMine(View tab, int id, Class<T> expected) {
        tab.findViewById(id).performClick();
        // The next activity is taken from main, the fragment's host activity, because clicks in
        // the fragment start activities through it.
        return next(main, expected);
    }

    /** 已登录的用户 */
    protected LoginBean user() {
        // Returns null when no one is logged in, which the logout and wrong-password tests assert.
        return (LoginBean) BaseApplication.getInstance().getUserPreference(BaseApplication.getInstance())
                .getObject("APP_USER_KEY");
    }

    /** 已启动的服务里取出该类的那个 */
    protected Intent startedService(Class<?> cls) {
        Intent intent;
        // Pops started services one at a time and skips those that don't match, so skipped intents
        // are consumed and a later call won't see them.
        while ((intent = shadowOf(BaseApplication.getInstance()).getNextStartedService()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // Reached when the queue runs out without a match.
        throw new AssertionError(cls.getName() + " not started");
    }

    /** 应用自己的文字 */
    protected String str(int id) {
        return BaseApplication.getInstance().getString(id);
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 点标题栏右侧的文字按钮 */
    protected void titleRight(Activity activity) {
        click(activity, R.id.rtv);
    }

    /** 点标题栏的返回 */
    protected void titleBack(Activity activity) {
        click(activity, R.id.layout_back);
    }

    /** 启动 from 为取结果打开的下一个界面 */
    protected <T extends Activity> T nextForResult(Activity from, Class<T> expected) {
        // Peeks rather than pops, so next can still take the same started activity; the class name
        // check fails early if the click opened a different screen.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return next(from, expected);
    }

    /** 界面关闭时带回的结果交给打开它的界面 */
    protected void returnResult(Activity from, Activity to) {
        // The sub-screen must already have finished, or its result code and intent are not final.
        assertEquals(true, from.isFinishing());
        // Passes the sub-screen's own launch intent as the request, which Robolectric uses to find
        // the request code the parent used when it started that screen.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}

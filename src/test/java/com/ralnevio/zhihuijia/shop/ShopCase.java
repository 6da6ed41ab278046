/*
 * Shared setup for the shop tests, built on AppTestCase. Every test starts logged out. home
 * installs parsed home data before MainActivity is launched. fromHome turns a home mapping into
 * the activity it starts and launches that activity with the routed intent, so its extras arrive.
 * HOME holds only the four bottom-bar tabs, and tests needing more home content append members to
 * it. USER is the profile passed to login.
 */
package com.ralnevio.zhihuijia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.home.AppAdvEntity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** 商城测试的共用步骤 */
abstract class ShopCase extends AppTestCase {

    /** 首页数据：底栏四项 */
    static final String HOME = "{\"index_set_more\":\"\",\"bottom\":[{\"type\":1,\"title\":\"首页\",\"location\":1},"
            + "{\"type\":2,\"title\":\"发现\",\"location\":2},{\"type\":3,\"title\":\"社区\",\"location\":3},"
            + "{\"type\":4,\"title\":\"我的\",\"location\":4}]}";

    /**
     * User id 9 and mobile 13800138000 are what tests expect as the user id in requests and as the
     * default contact phone.
     */
    static final String USER = "{\"id\":\"9\",\"nickname\":\"张三\",\"mobile\":\"13800138000\"}";

    /** 每个测试从未登录开始 */
    @Before
    public void loggedOut() {
        // Clearing the stored user preference gives every test a logged-out start unless it calls
        // login itself.
        BaseApplication.getInstance().getUserPreference(BaseApplication.getInstance()).clear();
    }

    /** 首页数据经首页数据的解析装入 */
    static void home(String json) {
        // Parses through HomeResultBean's own parser and stores the result on the application. It
        // must run before MainActivity is launched to affect what the home screen shows.
        HomeResultBean bean = new HomeResultBean();
        bean.parser(json);
        BaseApplication.getInstance().setHomeResult(bean);
    }

    /** 点首页入口（经 HomeItemRouter 跳转），启动打开的界面 */
    <T extends Activity> T fromHome(String mappingJson, Class<T> expected) {
        // The mapping JSON is parsed by Gson. Whatever HomeItemRouter starts is read back from the
        // application's shadow, so a routing that starts nothing fails the not-null check.
        AppAdvEntity.Mapping mapping = new Gson().fromJson(mappingJson, AppAdvEntity.Mapping.class);
        HomeItemRouter.openAdvMapping(RuntimeEnvironment.getApplication(), mapping);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started from home", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    static String text(View root, int id) {
        // Casts to TextView, so an id that is missing or is not a text view fails here with an
        // exception rather than an assertion message.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches the window's decor view, so views anywhere in the activity's window are found.
        return text(activity.getWindow().getDecorView(), id);
    }
}

/*
 * Shared steps for the one-yuan tests: a home configuration with one-yuan switched on, opening a
 * screen through the home item router and checking which activity it started, binding one list row
 * on its own, and moving simulated time forward so countdowns run.
 */
package com.ralnevio.zhihuijia.oneyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.ralnevio.zhihuijia.account.MineCase;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.data.home.AppAdvEntity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** 一元购测试的共用步骤 */
abstract class OneYuanTestCase extends MineCase {

    /**
     * Two entries with term fields. The first has sold 40 of 100, and the second 0 of 50.
     */
    static final String OPEN = "[{\"id\":\"5\",\"name\":\"手机\",\"term_id\":\"51\",\"term_no\":\"3\","
            + "\"actual_count\":\"40\",\"total_count\":\"100\"},"
            + "{\"id\":\"6\",\"name\":\"相机\",\"term_id\":\"61\",\"term_no\":\"1\",\"actual_count\":\"0\",\"total_count\":\"50\"}]";

    /** 首页配置打开一元购（oneyuan_flag） */
    @Override
    protected void home() {
        // The flag is added by text replacement, so HOME must contain the exact register_code_flag
        // entry; otherwise nothing is replaced and the flag stays off.
        home(HOME.replace("\"register_code_flag\":0", "\"register_code_flag\":0,\"oneyuan_flag\":1"));
    }

    /** 首页条目（映射类型 10 为一元购）经由 HomeItemRouter 打开的界面 */
    <T extends Activity> T fromHome(String mappingJson, Class<T> expected) {
        AppAdvEntity.Mapping mapping = new Gson().fromJson(mappingJson, AppAdvEntity.Mapping.class);
        HomeItemRouter.openAdvMapping(RuntimeEnvironment.getApplication(), mapping);
        // Robolectric returns null when nothing was started, so the next line then fails with a
        // NullPointerException instead of a class name mismatch.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    /** 列表第 position 项绑定后的视图 */
    static View item(AdapterView<?> list, int position) {
        // With a null convertView the adapter must build a fresh row, so this works without
        // measuring or laying out the list.
        return list.getAdapter().getView(position, null, list);
    }

    /** 让倒计时走过 millis */
    void elapse(long millis) {
        // Runs the main looper's tasks that fall due within millis of simulated time, so delayed
        // countdown ticks fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void assertShown(View view) {
        // A null view fails with the message instead of throwing a NullPointerException.
        assertTrue(view + " not shown", view != null && view.getVisibility() == View.VISIBLE);
    }
}

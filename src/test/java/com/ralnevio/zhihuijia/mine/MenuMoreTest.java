/*
 * Adds three index_set shortcuts to the home reply, opens the all-shortcuts menu and clicks the
 * second entry. The replace only inserts them if HOME contains the exact "index_set_more":""
 * fragment; if not, the grid count check fails.
 */
package com.ralnevio.zhihuijia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.account.MineCase;
import com.ralnevio.zhihuijia.activity.MenuItemMoreActivity;
import com.ralnevio.zhihuijia.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 全部快捷入口：首页“更多”打开的菜单页，点开网页入口 */
public class MenuMoreTest extends MineCase {

    @Test
    public void listsTheShortcutsAndOpensAWebEntry() throws Exception {
        home(HOME.replace("\"index_set_more\":\"\"",
                "\"index_set_more\":\"\",\"index_set\":[{\"id\":\"1\",\"title\":\"物业缴费\",\"url\":\"http://pay.example/\"},"
                + "{\"id\":\"2\",\"title\":\"社区活动\",\"url\":\"http://act.example/\"},"
                + "{\"id\":\"3\",\"title\":\"家政\",\"url\":\"http://home.example/\"}]"));
        MenuItemMoreActivity menu = launch(MenuItemMoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MenuItemMoreActivity.class));
        GridView grid = (GridView) menu.findViewById(R.id.menu_list);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 1 is 社区活动, so its URL must reach WebViewActivity as uri_key and its title must
        // show in ctv.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        WebViewActivity web = next(menu, WebViewActivity.class);
        assertEquals("http://act.example/", web.getIntent().getStringExtra("uri_key"));
        assertEquals("社区活动", text(web, R.id.ctv));
        // The menu finishes itself after opening the page.
        assertTrue(menu.isFinishing());
    }
}

/*
 * Checks how the getindex shortcut data becomes the home grid. home builds a reply with n
 * shortcuts titled 入口1 to 入口n and a chosen index_set_more. With an image URL and 9 shortcuts, the
 * grid shows 7 shortcuts plus a More entry in cell 8 that opens MenuItemMoreActivity. With an
 * empty string the grid still has 8 cells, all real shortcuts. A reply missing index_set_more
 * parses to null.
 */
package com.ralnevio.zhihuijia.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.MenuItemMoreActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.SplashCase;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;

import org.junit.Test;

/** 首页数据（getindex）的解析：index_set_more 必须有；快捷入口多于 8 个时，它不为空就以“更多”占第 8 格 */
public class HomeDataTest extends SplashCase {

    /**
     * For shortcuts = 2 the set reads {"id":"1",...},{"id":"2",...}. The comma is added only from
     * the second entry on, and 0 gives an empty array.
     */
    static String home(String more, int shortcuts) {
        StringBuilder set = new StringBuilder();
        for (int i = 1; i <= shortcuts; i++) {
            set.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"title\":\"入口").append(i)
                    .append("\",\"imageUrl\":\"\",\"url\":\"\",\"new_flag\":0,\"mapping\":[]}");
        }
        return "{\"index_set_more\":\"" + more + "\",\"bottom\":[{\"type\":1,\"title\":\"首页\",\"location\":1},"
                + "{\"type\":3,\"title\":\"邻里\",\"location\":2},{\"type\":2,\"title\":\"找货\",\"location\":3},"
                + "{\"type\":4,\"title\":\"我的\",\"location\":4}],\"ad\":[],\"index_set\":[" + set + "]}";
    }

    @Test
    public void nineShortcutsShowSevenAndTheMoreEntryOnlyWhenIndexSetMoreIsGiven() throws Exception {
        // 9 shortcuts are more than the 8 cells. With a non-empty more image, the 8th cell becomes
        // More.
        MainActivity main = splashToMain(home("http://img.example/more.png", 9));
        GridView grid = (GridView) main.findViewById(R.id.menu_item_girdView);
        assertEquals(8, grid.getAdapter().getCount());
        // Position 6 is the seventh cell and is still a real shortcut.
        assertEquals("入口7", ((AppShortcutEntity) grid.getAdapter().getItem(6)).getTitle());
        AppShortcutEntity more = (AppShortcutEntity) grid.getAdapter().getItem(7);
        assertTrue(more.isMore());
        assertEquals("http://img.example/more.png", more.getImageUrl());
        grid.getAdapter().getView(7, null, grid).performClick();
        assertEquals(MenuItemMoreActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        api.register("getindex", home("", 9));
        // The parsed home data is set directly, so the new MainActivity builds its grid from the
        // reply with an empty index_set_more.
        BaseApplication.getInstance().setHomeResult((HomeResultBean) new HomeResultBean().parser((Object) home("", 9)));
        MainActivity plain = launch(MainActivity.class);
        GridView plainGrid = (GridView) plain.findViewById(R.id.menu_item_girdView);
        assertEquals(8, plainGrid.getAdapter().getCount());
        AppShortcutEntity eighth = (AppShortcutEntity) plainGrid.getAdapter().getItem(7);
        assertFalse(eighth.isMore());
        assertEquals("入口8", eighth.getTitle());

        // index_set_more is required: a reply without it makes parser return null.
        assertNull(new HomeResultBean().parser((Object) "{\"bottom\":[]}"));
    }
}

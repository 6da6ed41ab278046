/*
 * Tests the app's start: the splash screen, the guide shown on first open, then the main screen
 * and its four bottom tabs. Home data is built from JSON templates filled by String.format.
 * openMain sets the first-open flag to false and goes through the splash. animated advances the
 * looper until the splash starts its next screen, and next then launches that screen from the
 * started intent.
 */
package com.ralnevio.zhihuijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.UserGuideActivity;
import com.ralnevio.zhihuijia.activity.fragment.IndexFindFragment;
import com.ralnevio.zhihuijia.activity.fragment.IndexHomeFragment;
import com.ralnevio.zhihuijia.activity.fragment.IndexMineFragment;
import com.ralnevio.zhihuijia.activity.forum.ForumMainFragment;
import com.ralnevio.zhihuijia.activity.forum.IndexForumNewFragment;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;
import com.ralnevio.zhihuijia.stubs.ApiServer;
import com.ralnevio.zhihuijia.widget.MyImgScroll;

import org.junit.Test;

import java.time.Duration;

/** 程序的起点：闪屏 -> 首次打开时的引导页 -> 主界面与它的四个标签 */
public class StartTest extends AppTestCase {

    /**
     * Three %d: id, title number and image number; for example, (2, 2, 2) gives title 广告2 and
     * image ad2.jpg.
     */
    static final String AD = "{\"id\":\"%d\",\"title\":\"广告%d\",\"imageUrl\":\"http://img.example/ad%d.jpg\",\"url\":\"\","
            + "\"mapping\":{\"type\":\"2\",\"id\":\"0\"}}";
    /**
     * %d id, %s title, %d image number.
     */
    static final String SHORTCUT = "{\"id\":\"%d\",\"title\":\"%s\",\"imageUrl\":\"http://img.example/s%d.png\","
            + "\"url\":\"\",\"new_flag\":0,\"mapping\":{\"type\":\"1\",\"id\":\"0\"}}";
    /**
     * The id is a JSON number here, while ads and shortcuts quote theirs.
     */
    static final String PRODUCT = "{\"id\":%d,\"name\":\"商品%d\",\"price\":\"20.00\",\"discount_price\":\"15.00\","
            + "\"middle_image\":\"\",\"sale_count\":3}";

    /** 首页数据：底部栏把论坛排在第二位 */
    static String home(int products) {
        // home(n) joins products 1..n with commas; for example, home(2) gives ids 1 and 2, named
        // 商品1 and 商品2, with two ads and two shortcuts.
        StringBuilder prods = new StringBuilder();
        for (int i = 1; i <= products; i++) {
            prods.append(i > 1 ? "," : "").append(String.format(PRODUCT, i, i));
        }
        // The bottom entry at location 2 is type 3, titled 邻里, which the first test expects on the
        // second button.
        return "{\"index_set_more\":\"\",\"bottom\":[{\"type\":1,\"title\":\"首页\",\"location\":1},"
                + "{\"type\":3,\"title\":\"邻里\",\"location\":2},{\"type\":2,\"title\":\"找货\",\"location\":3},"
                + "{\"type\":4,\"title\":\"我的\",\"location\":4}],"
                + "\"ad\":[" + String.format(AD, 1, 1, 1) + "," + String.format(AD, 2, 2, 2) + "],"
                + "\"index_set\":[" + String.format(SHORTCUT, 31, "商城", 31) + "," + String.format(SHORTCUT, 32, "黄页", 32) + "],"
                + "\"productlist\":[" + prods + "]}";
    }

    @Test
    public void firstOpenShowsTheGuideAndALaterOpenGoesStraightToTheHomeTab() throws Exception {
        // null means freshly installed, so the splash should lead to the guide.
        firstOpenFlag(null);
        api.register("getindex", home(2));
        SplashActivity splash = launch(SplashActivity.class);
        assertEquals("getindex", waitForRequest("getindex").operate());
        UserGuideActivity guide = next(animated(splash), UserGuideActivity.class);

        ((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(2);
        click(guide, R.id.splash_btn_go);
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // Relies on the guide having set the first-open flag, so this launch should go straight to
        // the main screen.
        SplashActivity again = launch(SplashActivity.class);
        // waitForRequest would return at once because the first launch's request already counts,
        // so this waits for the second request.
        waitUntil(() -> api.count("getindex") == 2);
        settle();
        MainActivity main = next(animated(again), MainActivity.class);

        RadioGroup bar = (RadioGroup) main.findViewById(R.id.bottombar_group);
        assertEquals("邻里", ((RadioButton) bar.getChildAt(1)).getText().toString());
        assertTrue(fragment(main, IndexHomeFragment.class).isVisible());
        MyImgScroll ads = (MyImgScroll) main.findViewById(R.id.myvp);
        assertEquals(2, ads.getAdapter().getCount());
        // Each ad page is an ImageView tagged with its image URL; index 1 is the second ad.
        assertEquals("http://img.example/ad2.jpg", ((ImageView) ads.getAdapter().instantiateItem(ads, 1)).getTag());
        GridView shortcuts = (GridView) main.findViewById(R.id.menu_item_girdView);
        assertEquals(2, shortcuts.getAdapter().getCount());
        assertEquals("黄页", ((AppShortcutEntity) shortcuts.getAdapter().getItem(1)).getTitle());
        GridView products = (GridView) main.findViewById(R.id.recommend_gridView);
        assertEquals(2, products.getAdapter().getCount());
        View first = products.getAdapter().getView(0, null, products);
        assertEquals("商品1", ((TextView) first.findViewById(R.id.fav_shop_title)).getText().toString());
    }

    @Test
    public void eachBottomTabOpensItsFragment() throws Exception {
        // Clicks find, forum, mine and home in turn; after each click only the matching fragment
        // may be visible.
        MainActivity main = openMain(home(2));
        Class<?>[] tabs = {IndexFindFragment.class, IndexForumNewFragment.class, IndexMineFragment.class,
                IndexHomeFragment.class};
        int[] ids = {R.id.index_bottombar_find, R.id.index_bottombar_bbs, R.id.index_bottombar_mine,
                R.id.index_bottombar_home};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            settle();
            for (Class<?> tab : tabs) {
                Fragment f = fragment(main, tab);
                // A fragment not yet created (null) counts as not visible, so tabs never opened
                // pass.
                assertEquals(tab.getSimpleName(), tab == tabs[i], f != null && f.isVisible());
            }
        }
        // The forum tab holds a ForumMainFragment in forum_new_content.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.forum_new_content) instanceof ForumMainFragment);
    }

    @Test
    public void pullingUpTheHomeTabAppendsTheNextPageOfRecommendedProducts() throws Exception {
        // Ten products form the first page; the prodlist answer adds a single product, id 11.
        MainActivity main = openMain(home(10));
        api.register("prodlist", "[" + String.format(PRODUCT, 11, 11) + "]");
        ((PullToRefreshScrollView) main.findViewById(R.id.home_scrollview)).pullUpToRefresh();
        ApiServer.Request req = waitForRequest("prodlist");
        // The appended page is requested as page 1, and 10 + 1 gives the 11 items checked below.
        assertEquals("1", req.param("recommend"));
        assertEquals("1", req.param("page"));
        GridView products = (GridView) main.findViewById(R.id.recommend_gridView);
        assertEquals(11, products.getAdapter().getCount());
    }

    @Test
    public void losingTheNetworkShowsTheBarAndASecondBackExits() throws Exception {
        MainActivity main = openMain(home(2));
        View noNetwork = main.findViewById(R.id.parent_layout);
        assertFalse(shown(noNetwork));
        // With no active network, the connectivity broadcast should make the no-network bar
        // visible.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        settle();
        assertTrue(shown(noNetwork));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit toast; the same key pressed again finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.toast_exit_app), lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void anErrorAnswerToGetindexShowsTheToastAndCloses() throws Exception {
        // An error answer for getindex: the splash must toast and finish without starting any
        // screen.
        api.register("getindex", "501", "\"\"");
        SplashActivity splash = launch(SplashActivity.class);
        waitForRequest("getindex");
        assertEquals(splash.getString(R.string.toast_loaddata_error), lastToast());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** 像引导页那样清掉首次打开标志，再经闪屏进入主界面 */
    MainActivity openMain(String homeJson) throws Exception {
        firstOpenFlag(false);
        api.register("getindex", homeJson);
        SplashActivity splash = launch(SplashActivity.class);
        waitForRequest("getindex");
        return next(animated(splash), MainActivity.class);
    }

    /** 闪屏的首次打开标志（null：刚安装，尚无此标志；false：如引导页所清） */
    static void firstOpenFlag(Boolean value) {
        BaseApplication app = BaseApplication.getInstance();
        app.getSplashPreference(app).put(app.getChannel() + "_first_open", value);
    }

    /** 让闪屏的动画播完 */
    static Activity animated(Activity splash) {
        // Up to 50 steps of 100 ms, about 5 s of looper time, stopping once a start is queued;
        // peek leaves the intent for next to take.
        for (int i = 0; i < 50 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return splash;
    }

    /**
     * Fragments are looked up by tag, which is their class name.
     */
    static Fragment fragment(MainActivity main, Class<?> cls) {
        return main.getSupportFragmentManager().findFragmentByTag(cls.getName());
    }
}

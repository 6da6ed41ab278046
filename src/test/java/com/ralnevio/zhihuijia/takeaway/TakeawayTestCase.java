/*
 * Shared setup for the takeaway tests. It holds JSON builders for shops, menus and orders, home
 * data whose single shortcut routes to the screen under test, and helpers that read list rows and
 * press common buttons. openHomeItem builds the home data, routes its shortcut and launches the
 * resulting intent; openShop and openOrder build on it, and commitOrder builds on openShop. The
 * user location is static state and is reset after every test.
 */
package com.ralnevio.zhihuijia.takeaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayCommitOrderActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayOrderDetailsActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayOrderListActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayShopMainActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * 外卖与超市测试的共用步骤：首页数据、首页入口、列表内容、标题栏右侧按钮。
 */
public abstract class TakeawayTestCase extends AppTestCase {

    /** 登录用户（memberlogin 的应答） */
    protected static final String USER = "{\"id\":\"21\",\"nickname\":\"小周\",\"mobile\":\"13800138000\"}";

    /** 营业中的店铺 */
    protected static String shop(int id, String name, int prodCount) {
        // Opening hours from 00:00 to 23:59 with isClose 0 keep the shop open whatever time the
        // tests run; only the id, the name and prod_count vary.
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"isClose\":0,\"from_time\":\"00:00\",\"to_time\":\"23:59\","
                + "\"latitude\":\"22.55\",\"longitude\":\"113.91\",\"shipping_fee\":3,\"least_money\":0,"
                + "\"shipping_scope\":\"5\",\"notice\":\"满30免配送费\",\"address\":\"科技园8号\",\"telephone\":\"075512345678\","
                + "\"score\":8,\"quality_score\":4.5,\"transit_score\":4,\"sale_count\":120,\"prod_count\":" + prodCount + "}";
    }

    /** 用户所在位置（定位成功后应用存下的经纬度） */
    protected static void locateAt(double latitude, double longitude) {
        // Latitude goes into defaultAmount and longitude into defaultRate; both fields are static,
        // so the value outlives the test unless reset.
        AmountDefaults.defaultAmount = latitude;
        AmountDefaults.defaultRate = longitude;
    }

    @After
    public void forgetLocation() {
        // Puts the static position back to 0, 0 so a later test does not inherit this one's
        // location.
        locateAt(0, 0);
    }

    /** 店铺菜单（outshopprod 的应答）：两个分类三个菜 */
    protected static final String MENU = "[{\"i\":1,\"n\":\"热菜\",\"p\":["
            + "{\"i\":\"11\",\"n\":\"小炒肉\",\"p\":\"a.jpg\",\"c\":\"22\",\"s\":5},"
            + "{\"i\":\"12\",\"n\":\"剁椒鱼头\",\"p\":\"b.jpg\",\"c\":\"48\",\"s\":3}]},"
            + "{\"i\":2,\"n\":\"汤\",\"p\":[{\"i\":\"13\",\"n\":\"紫菜汤\",\"p\":\"c.jpg\",\"c\":\"6\",\"s\":9}]}]";

    /**
     * 首页数据：getindex 的应答经 HomeResultBean 解析后放进应用（同启动页所做），
     * 快捷入口只有一个"外卖"项，其 mapping 由参数给出。
     */
    protected HomeResultBean home(String mapping) {
        String json = "{\"index_set_more\":\"\","
                + "\"index_set\":[{\"id\":\"31\",\"title\":\"外卖\",\"imageUrl\":\"\",\"url\":\"\",\"new_flag\":0,\"mapping\":" + mapping + "}],"
                + "\"out_shop\":{\"menus\":[{\"id\":4,\"type\":0,\"title\":\"全部外卖\"},{\"id\":5,\"type\":1,\"title\":\"快餐简餐\"}]},"
                + "\"payment\":[{\"title\":\"当面付款\",\"name\":\"cash\",\"config\":{}}]}";
        // The JSON is parsed the same way as the real home reply and stored on the application.
        // Its payment list holds only cash, and its out_shop menus give category 5 its title.
        HomeResultBean bean = (HomeResultBean) new HomeResultBean().parser((Object) json);
        BaseApplication.getInstance().setHomeResult(bean);
        return bean;
    }

    /** 点首页的"外卖"快捷入口：HomeItemRouter 构造 Intent，启动它打开的界面 */
    protected <T extends Activity> T openHomeItem(String mapping, Class<T> expected) {
        return launch(expected, homeIntent(mapping, expected));
    }

    /** 首页"外卖"快捷入口点下后 HomeItemRouter 发出的 Intent */
    protected Intent homeIntent(String mapping, Class<? extends Activity> expected) {
        // Takes the only shortcut. Routing starts the activity from the application context, so
        // the intent is read from the application's shadow and not from an activity's.
        AppShortcutEntity item = home(mapping).getmShortcuts().get(0);
        HomeItemRouter.openShortcutMapping(RuntimeEnvironment.getApplication(), item.getMapping());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with a message when the mapping routes nowhere; the next check makes sure it
        // routed to the expected screen.
        assertTrue("home item opened nothing", intent != null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 从首页进入店铺 shopId，等菜单加载完 */
    protected TakeAwayShopMainActivity openShop(int shopId, String name) throws Exception {
        api.register("outshopdetail", shop(shopId, name, 20));
        api.register("outshopprod", MENU);
        // The count is read before launch because one test may open the same shop twice. Waiting
        // for a count above it waits for this screen's own menu load, not one already served.
        int before = api.count("outshopprod");
        TakeAwayShopMainActivity shop = openHomeItem("{\"type\":\"12\",\"id\":\"" + shopId
                + "\",\"parent_id\":[],\"prod_count\":20,\"alert\":0}", TakeAwayShopMainActivity.class);
        waitUntil(() -> api.count("outshopprod") > before);
        // Lets the menu reply reach the views before callers read them.
        settle();
        return shop;
    }

    /** 在店铺里把第一道菜加入购物车 */
    protected static void addFirstDish(TakeAwayShopMainActivity shop) {
        RecyclerView menu = (RecyclerView) shop.findViewById(R.id.takeaway_shopmenu_contaier_contentlistview);
        // Child 0 of the recycler is the first dish on screen, id 11 in MENU.
        menu.getChildAt(0).findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon).performClick();
        // Lets the add-to-cart animation finish before the cart views are read.
        settleAnimations();
    }

    /** 已登录：进店、点一道菜、选好了，进入提交订单页 */
    protected TakeAwayCommitOrderActivity commitOrder(int shopId) throws Exception {
        TakeAwayShopMainActivity shop = openShop(shopId, "粤菜馆");
        addFirstDish(shop);
        // The bottom bar's confirm button moves on only with a non-empty cart, so a dish is added
        // first.
        click(shop, R.id.takeaway_shopmenu_bottommenu_ok);
        TakeAwayCommitOrderActivity commit = next(shop, TakeAwayCommitOrderActivity.class);
        settle();
        return commit;
    }

    /** 一张外卖订单（outorderlist 的一项） */
    protected static String order(int status) {
        // Only order_status varies. The one line item matches dish 11 of MENU, and shop id 502
        // matches the shop used in TakeawayCommitOrderTest.
        return "{\"orderid\":\"900\",\"order_no\":\"T900\",\"company_id\":\"502\",\"shop_name\":\"粤菜馆\","
                + "\"order_status\":" + status + ",\"is_cmt\":0,\"pay_way\":\"cash\",\"consignee\":\"小周\","
                + "\"mobile\":\"13800138000\",\"address\":\"科技园3栋502\",\"total_fee\":\"25\",\"actual_fee\":\"25\","
                + "\"shipping_fee\":\"3\",\"add_time\":\"2024-05-01 12:00:00\",\"sent_time\":\"2024-05-01 12:10:00\","
                + "\"planned_time\":\"2024-05-01 12:30:00\",\"finish_time\":\"2024-05-01 12:40:00\",\"goodscount\":\"1\","
                + "\"sub\":[{\"goods_id\":11,\"goods_name\":\"小炒肉\",\"goods_number\":\"1\",\"goods_price\":\"22\"}]}";
    }

    /** 已登录：首页"外卖订单"入口打开某一状态的订单列表，点第一张订单进入详情 */
    protected TakeAwayOrderDetailsActivity openOrder(int listStatus, int orderStatus) throws Exception {
        api.register("outorderlist", "[" + order(orderStatus) + "]");
        TakeAwayOrderListActivity orders = openHomeItem("{\"type\":\"15\",\"id\":\"0\",\"parent_id\":[" + listStatus
                + "],\"prod_count\":0,\"alert\":0}", TakeAwayOrderListActivity.class);
        // The list status given through parent_id must reach the request as order_status.
        assertEquals(String.valueOf(listStatus), waitForRequest("outorderlist").param("order_status"));
        // The list view is taken from PullToRefreshList through getRefreshView, and its rows are
        // read from there.
        ListView list = ((PullToRefreshList) orders.findViewById(R.id.takeaway_orderlist_listview)).getRefreshView();
        assertEquals("粤菜馆", itemText(list, 0, R.id.takeaway_order_list_item_shopname));
        list.performItemClick(null, 0, 0);
        // The details screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult.
        return launch(TakeAwayOrderDetailsActivity.class, shadowOf(orders).getNextStartedActivityForResult().intent);
    }

    /** 点最近弹出的确认对话框的"确定" */
    protected static void confirmDialog() {
        // Acts on the latest dialog shown and expects it to contain a view with id yes.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    }

    /** 列表的数据适配器（去掉列表头尾） */
    protected static Adapter data(AbsListView list) {
        Adapter a = list.getAdapter();
        // Unwrapping the header adapter makes counts and positions leave out header and footer
        // rows; adapters without them are returned as they are.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** 列表第 position 项显示的 id 控件的文字 */
    protected static String itemText(AbsListView list, int position, int id) {
        // A new row is built with no convertView, so the result does not depend on which rows are
        // laid out on screen.
        View item = data(list).getView(position, null, list);
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** 让加入购物车的动画播完 */
    protected static void settleAnimations() {
        // Advances the main looper's clock by one second and runs everything due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** 控件的文字 */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 点标题栏右侧按钮 */
    protected static void clickTitleRight(Activity activity) {
        // Screens put the right button in different views, so these three ids are tried in this
        // order and the first one that exists and has a click listener is clicked.
        for (int id : new int[] {R.id.riv, R.id.rtv, R.id.layout_right}) {
            View v = activity.findViewById(id);
            if (v != null && v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        // Reached only when none of the three views is present with a click listener.
        throw new AssertionError("title bar has no right button");
    }
}

/*
 * Tests the supermarket screen opened through a home item of type 12. It first loads outshopdetail
 * and then outprodlist, the product list, with typeid 0. The main test adds a product from the
 * grid, switches to the second type and searches for a keyword, each sending one more outprodlist
 * request. It then adds again from the search results and checks the cart count in
 * TakeawayShopcartDB. Last, it restarts the main screen through its controller so the cart badge
 * shows the stored count. The second test opens the comment list (outshopcmt) and the store info
 * page from the title menu.
 */
package com.ralnevio.zhihuijia.takeaway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.takeaway.SupermarketDiscussActivity;
import com.ralnevio.zhihuijia.activity.takeaway.SupermarketMainActivity;
import com.ralnevio.zhihuijia.activity.takeaway.SupermarketSearchActivity;
import com.ralnevio.zhihuijia.activity.takeaway.SupermarketStoreActivity;
import com.ralnevio.zhihuijia.data.database.TakeawayShopcartDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 首页的超市入口 -> 超市（outshopdetail、outprodlist）：分类、购物车、商品搜索、评论（outshopcmt）、商家详情 */
public class SupermarketTest extends TakeawayTestCase {

    /**
     * Home mapping for supermarket shop 401. The second test reuses it with "401" replaced by
     * "402".
     */
    private static final String MARKET = "{\"type\":\"12\",\"id\":\"401\",\"parent_id\":[],\"prod_count\":800,\"alert\":0}";
    /**
     * The t list holds two types with ids 1 and 2. The p list holds products "41" (可乐) and "42"
     * (薯片).
     */
    private static final String PRODS = "{\"t\":[{\"i\":1,\"n\":\"饮料\"},{\"i\":2,\"n\":\"零食\"}],\"c\":[],"
            + "\"p\":[{\"i\":\"41\",\"n\":\"可乐\",\"c\":\"3.5\",\"s\":10,\"p\":\"k.jpg\"},"
            + "{\"i\":\"42\",\"n\":\"薯片\",\"c\":\"6\",\"s\":4,\"p\":\"s.jpg\"}]}";

    @Test
    public void showsProductsByTypeAndKeepsTheCart() throws Exception {
        api.register("outshopdetail", shop(401, "便利超市", 800));
        api.register("outprodlist", PRODS);
        // Built through a controller rather than launch, so the test can later drive the same
        // activity through pause, stop, restart and resume.
        ActivityController<SupermarketMainActivity> controller = Robolectric.buildActivity(SupermarketMainActivity.class,
                homeIntent(MARKET, SupermarketMainActivity.class)).setup();
        SupermarketMainActivity market = controller.get();
        assertEquals("401", waitForRequest("outshopdetail").param("shopid"));
        waitForRequest("outprodlist");
        // The first product request asks for typeid 0 with fetchtype 1, before any type is picked.
        assertEquals("0", api.last("outprodlist").param("typeid"));
        assertEquals("1", api.last("outprodlist").param("fetchtype"));
        assertEquals("下单必读: 满30免配送费", text(market, R.id.takeaway_shopmenu_tip_txt));

        RecyclerView types = (RecyclerView) market.findViewById(R.id.market_shop_type_rv);
        // The type list has one entry more than the two types in the reply. Index 2 is the second
        // reply type, id 2, which the later click relies on.
        assertEquals(3, types.getAdapter().getItemCount());
        GridView grid = ((PullToRefreshGridView) market.findViewById(R.id.pull_to_refresh_grid)).getRefreshableView();
        assertEquals(2, data(grid).getCount());
        assertEquals("可乐", itemText(grid, 0, R.id.market_shop_name_tv));

        // 可乐加入购物车
        data(grid).getView(0, null, grid).findViewById(R.id.add_number_iv).performClick();
        // Animations are settled so the cart badge has been updated to "1" before it is read.
        settleAnimations();
        assertEquals("1", text(market, R.id.takeaway_shopmenu_bottommenu_shopcart_num));

        // 选"零食"分类
        types.getChildAt(2).findViewById(R.id.market_shop_type_name).performClick();
        waitUntil(() -> api.count("outprodlist") == 2);
        assertEquals("2", api.last("outprodlist").param("typeid"));

        // 搜索商品，在结果里再加一瓶可乐
        market.findViewById(R.id.search_lay).performClick();
        SupermarketSearchActivity search = next(market, SupermarketSearchActivity.class);
        type(search, R.id.et_search, "可乐");
        click(search, R.id.tv_search_name);
        // The search sends the third outprodlist request, so the count wait tells it apart from
        // the two earlier loads.
        waitUntil(() -> api.count("outprodlist") == 3);
        settle();
        assertEquals("可乐", api.last("outprodlist").param("keyword"));
        ListView found = ((PullToRefreshListView) search.findViewById(R.id.marekt_search_pulltorefresh)).getRefreshableView();
        data(found).getView(0, null, found).findViewById(R.id.add_number_iv).performClick();
        // The earlier add from the grid plus this add from the results make two colas for shop
        // 401, product 41, in the cart database.
        assertEquals(2, TakeawayShopcartDB.getInstance(RuntimeEnvironment.getApplication())
                .queryObj("401", "41").getShopCarCount());

        // 回到超市，购物车数量随之更新
        controller.pause().stop().restart().start().resume();
        waitUntil(() -> "2".equals(text(market, R.id.takeaway_shopmenu_bottommenu_shopcart_num)));
    }

    @Test
    public void opensTheDiscussionAndStoreFromTheShopMenu() throws Exception {
        api.register("outshopdetail", shop(402, "社区超市", 800));
        api.register("outprodlist", PRODS);
        api.register("outshopcmt", "[{\"nickname\":\"阿杰\",\"content\":\"东西齐全\",\"score\":\"8\","
                + "\"time\":\"2024-05-01 12:00:00\",\"transit_time\":\"25\",\"pictures\":[],\"thb_pictures\":[]}]");
        SupermarketMainActivity market = openHomeItem(MARKET.replace("401", "402"), SupermarketMainActivity.class);
        waitForRequest("outprodlist");

        // The title's right button opens a popup menu. Its discussion item must request comments
        // for shop 402 and list the single comment served.
        clickTitleRight(market);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.discuss_tv).performClick();
        SupermarketDiscussActivity discuss = next(market, SupermarketDiscussActivity.class);
        assertEquals("402", waitForRequest("outshopcmt").param("shopid"));
        ListView comments = ((PullToRefreshListView) discuss.findViewById(R.id.lsv_takeaway_discuss)).getRefreshableView();
        assertEquals(1, data(comments).getCount());

        // The menu is opened again, and its info item must show the store name from the shop
        // reply.
        clickTitleRight(market);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.info_tv).performClick();
        SupermarketStoreActivity store = next(market, SupermarketStoreActivity.class);
        assertEquals("社区超市", text(store, R.id.tv_store_name));
    }
}

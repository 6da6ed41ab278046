/*
 * Opens a shop from its home shortcut and checks its detail, menu, cart, comments and merchant
 * tab. Dishes added to the cart are written to TakeawayShopcartDB, keyed by shop id and dish id.
 * That is why a second openShop of the same shop starts with the same cart count. The comment and
 * merchant tabs are checked on the reopened activity by clicking their tab views.
 */
package com.ralnevio.zhihuijia.takeaway;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayShopMainActivity;
import com.ralnevio.zhihuijia.data.database.TakeawayShopcartDB;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 首页的店铺入口 -> 店铺主页：详情（outshopdetail）、菜单与购物车（outshopprod）、评论（outshopcmt）、商家 */
public class TakeawayShopTest extends TakeawayTestCase {

    @Test
    public void showsTheShopAndKeepsItsCartAcrossScreens() throws Exception {
        api.register("outshopcmt", "[{\"nickname\":\"阿杰\",\"content\":\"味道不错\",\"score\":\"8\","
                + "\"time\":\"2024-05-01 12:00:00\",\"transit_time\":\"25\",\"pictures\":[],\"thb_pictures\":[]}]");

        TakeAwayShopMainActivity shop = openShop(301, "湘菜馆");
        assertEquals("301", api.last("outshopdetail").param("shopid"));
        assertEquals("湘菜馆", text(shop, R.id.ctv));
        RecyclerView menu = (RecyclerView) shop.findViewById(R.id.takeaway_shopmenu_contaier_contentlistview);
        // The menu holds the three dishes of MENU across its two categories.
        assertEquals(3, menu.getAdapter().getItemCount());
        ListView categories = (ListView) shop.findViewById(R.id.takeaway_shopmenu_contaier_headerlistview);
        assertEquals(2, data(categories).getCount());

        // 小炒肉加两份
        addFirstDish(shop);
        addFirstDish(shop);
        assertEquals("2", text(shop, R.id.takeaway_shopmenu_bottommenu_shopcart_num));
        // Two portions of the first dish at 22 each give 44.
        assertEquals("¥44", text(shop, R.id.takeaway_shopmenu_bottommenu_totalprice));
        assertEquals(2, TakeawayShopcartDB.getInstance(RuntimeEnvironment.getApplication())
                .queryObj("301", "11").getShopCarCount());

        // 再次进入店铺，购物车仍在
        TakeAwayShopMainActivity again = openShop(301, "湘菜馆");
        assertEquals("2", text(again, R.id.takeaway_shopmenu_bottommenu_shopcart_num));

        click(again, R.id.tv_discuss);
        // Comments load from page 0 when their tab is opened.
        assertEquals("0", waitForRequest("outshopcmt").param("page"));
        assertEquals("301", api.last("outshopcmt").param("shopid"));
        ListView comments = ((PullToRefreshListView) again.findViewById(R.id.lsv_takeaway_discuss)).getRefreshableView();
        assertEquals(1, data(comments).getCount());

        click(again, R.id.tv_store);
        // Lets the merchant tab fill in before its store name is read.
        settle();
        assertEquals("湘菜馆", text(again, R.id.tv_store_name));
    }
}

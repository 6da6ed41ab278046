/*
 * Tests the shop details screen for shop 7 with a logged-in user. The shopdetail reply fills the
 * name, opening hours, collect count, image pager and the first ten products. Pulling up the
 * scroll view loads page 1 of that shop's products through prodlist. Collecting sends type 4 with
 * the shop id and user id. Clicking a grid product opens its product details.
 */
package com.ralnevio.zhihuijia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.FindShopsDetailsActivity;
import com.ralnevio.zhihuijia.activity.ProdDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 商家页：shopdetail 显示，上拉取该店下一页商品（prodlist），收藏（collection），点商品打开商品页 */
public class ShopPageTest extends ShopCase {

    /**
     * Two images give the pager 2 pages and the counter "1/2". from_time and to_time are joined as
     * "08:00-22:00", and collect_count 5 is shown as "已有5人收藏". The ten products are ids 0–9 from
     * SearchTest.products.
     */
    static final String SHOP = "{\"shopid\":\"7\",\"userid\":\"70\",\"shopname\":\"果园\",\"address\":\"科技路1号\","
            + "\"phone\":\"0755-1\",\"from_time\":\"08:00\",\"to_time\":\"22:00\",\"collect_count\":\"5\","
            + "\"collect_flag\":\"0\",\"quality_score\":\"4.5\",\"service_score\":\"4.8\",\"logistics_score\":\"4.6\","
            + "\"description\":\"新鲜水果\",\"levelid\":2,\"images\":[\"http://img.example/s1.png\",\"http://img.example/s2.png\"],\"products\":" + SearchTest.products(0, 10) + "}";

    @Test
    public void showsTheShopPagesItsProductsAndCollectsIt() throws Exception {
        login(USER);
        api.register("shopdetail", SHOP);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindShopsDetailsActivity.class);
        intent.putExtra(FindShopsDetailsActivity.COM_SHOP_ID, "7");
        FindShopsDetailsActivity shop = launch(FindShopsDetailsActivity.class, intent);
        assertEquals("7", waitForRequest("shopdetail").param("shopid"));
        assertEquals("果园", text(shop, R.id.shop_name_tv));
        assertEquals("08:00-22:00", text(shop, R.id.opening_time_tv));
        assertEquals("已有5人收藏", text(shop, R.id.collect_number_tv));
        assertEquals("1/2", text(shop, R.id.select_view_number));
        assertEquals(2, ((ViewPager) shop.findViewById(R.id.shops_imgs_show)).getAdapter().getCount());
        GridView goods = (GridView) shop.findViewById(R.id.shop_goods_grid);
        assertEquals(10, goods.getAdapter().getCount());

        // Page 1 serves products 10 and 11, so the grid grows from 10 to 12.
        api.register("prodlist", SearchTest.products(10, 2));
        assertTrue(((PullToRefreshScrollView) shop.findViewById(R.id.shops_main_scroll)).pullUpToRefresh());
        params(waitForRequest("prodlist"), "shopid", "7", "page", "1");
        assertEquals(12, goods.getAdapter().getCount());

        api.register("collection", "");
        click(shop, R.id.title_collect);
        // The collect request carries the shop id as subjectid, type 4 for shops, and the
        // logged-in user's id 9.
        params(waitForRequest("collection"), "subjectid", "7", "type", "4", "userId", "9");
        assertEquals(shop.getString(R.string.toast_collect_success), lastToast());

        // Position 11 is the last loaded product, id "11".
        goods.performItemClick(null, 11, 11);
        Intent open = shadowOf(shop).getNextStartedActivity();
        assertEquals(ProdDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("11", open.getStringExtra(ProdDetailsActivity.PROD_ID_KEY));
    }
}

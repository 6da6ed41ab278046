/*
 * Walks the discovery screens against the API server: the product grid opened for category 3, the
 * merchant list opened for type 5, and the discovery tab of the main screen. Each test registers a
 * list response and launches the screen from the intent its launcher started. It then changes a
 * category, sort or page and checks the newest request's parameters with waitForCount and
 * api.last. Finally it taps an item and reads the started intent. Product rows come from
 * SearchTest.products and recommend rows come from recommends, whose ids run from the given start.
 */
package com.ralnevio.zhihuijia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.FindShopsDetailsActivity;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.ProdDetailsActivity;
import com.ralnevio.zhihuijia.activity.find.FindCommondityActivity;
import com.ralnevio.zhihuijia.activity.find.FindMerchantActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 发现：首页分类打开的商品列表（prodlist：分类、排序、上拉下一页、点开商品），商家列表（shoplist：排序、点开商家），底栏“发现”页 */
public class FindTabTest extends ShopCase {

    @Test
    public void productListFiltersSortsPagesAndOpensAProduct() throws Exception {
        // String.replace rewrites every "]}" in HOME, adding a product menu: category 3 (水果) with
        // subcategories 31 (苹果) and 32 (梨).
        home(HOME.replace("]}", "],\"product\":{\"menus\":[{\"id\":\"3\",\"title\":\"水果\",\"sub\":["
                + "{\"id\":\"31\",\"title\":\"苹果\"},{\"id\":\"32\",\"title\":\"梨\"}]}]}}"));
        api.register("prodlist", SearchTest.products(0, 10));
        Application app = RuntimeEnvironment.getApplication();
        // launcher starts through the application context, so the intent is read from the
        // application's shadow.
        FindCommondityActivity.launcher(app, new int[]{3});
        Intent intent = shadowOf(app).getNextStartedActivity();
        FindCommondityActivity find = launch(FindCommondityActivity.class, intent);
        // The first request asks for page 0 of category 3 with panic_buy 0.
        params(waitForRequest("prodlist"), "page", "0", "panic_buy", "0", "ptype", "3");
        assertEquals("水果", text(find, R.id.shop_type_item));
        PullToRefreshGridView grid = (PullToRefreshGridView) find.findViewById(R.id.pull_to_refresh_grid);
        GridView gv = grid.getRefreshableView();
        assertEquals(10, gv.getAdapter().getCount());

        click(find, R.id.shop_type_rl);
        ListView subs = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.type_item_2);
        // Position 1 is 梨, so the next request adds stype 32 and the label changes.
        subs.performItemClick(null, 1, 1);
        waitForCount("prodlist", 2);
        params(api.last("prodlist"), "page", "0", "ptype", "3", "stype", "32");
        assertEquals("梨", text(find, R.id.shop_type_item));
        click(find, R.id.shop_soft_rl);
        ListView sorts = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.item_list);
        // Sort position 0 sends order_type 5 and is labelled 人气最高, and stype 32 stays in the
        // request.
        sorts.performItemClick(null, 0, 0);
        waitForCount("prodlist", 3);
        params(api.last("prodlist"), "page", "0", "stype", "32",
                "order_type", "5");
        assertEquals("人气最高", text(find, R.id.shop_soft_item));

        // prodlist is registered again so that the next page returns 2 more products starting at
        // 10.
        api.register("prodlist", SearchTest.products(10, 2));
        assertTrue(grid.pullUpToRefresh());
        // The fourth prodlist request asks for page 1. settle then lets the grid append them,
        // giving 10 + 2 = 12 items.
        waitUntil(() -> api.count("prodlist") == 4);
        settle();
        assertEquals("1", api.last("prodlist").param("page"));
        assertEquals(12, gv.getAdapter().getCount());

        // Position 11 is the last item, and its product id is 11.
        gv.performItemClick(null, 11, 11);
        Intent open = shadowOf(find).getNextStartedActivity();
        assertEquals(ProdDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("11", open.getStringExtra(ProdDetailsActivity.PROD_ID_KEY));
    }

    @Test
    public void merchantListShowsShops() throws Exception {
        api.register("shoplist", "[{\"shopid\":\"7\",\"shopname\":\"果园\",\"address\":\"科技路1号\",\"phone\":\"0755-1\"},"
                + "{\"shopid\":\"8\",\"shopname\":\"菜场\",\"address\":\"体育路2号\",\"phone\":\"020-2\"}]");
        Application app = RuntimeEnvironment.getApplication();
        FindMerchantActivity.launcher(app, new int[]{5});
        FindMerchantActivity find = launch(FindMerchantActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("0", waitForRequest("shoplist").param("page"));
        ListView lv = ((PullToRefreshListView) find.findViewById(R.id.find_info_lv)).getRefreshableView();
        assertEquals(2, ApiServerAssert.rows(lv));
        // Adapter position 1 holds shop 7 and click position 2 opens shop 8, so list positions run
        // one ahead of the shop index.
        assertEquals("科技路1号", text(lv.getAdapter().getView(1, null, lv), R.id.address));

        click(find, R.id.shop_soft_rl);
        ListView sorts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_list);
        assertEquals("评价最好", text(sorts.getAdapter().getView(3, null, sorts), R.id.item_name));
        // Sort position 3 is 评价最好 and is sent as ordertype 3.
        sorts.performItemClick(null, 3, 3);
        waitForCount("shoplist", 2);
        params(api.last("shoplist"), "page", "0", "ordertype", "3");
        assertEquals("评价最好", text(find, R.id.shop_soft_item));

        lv.performItemClick(null, 2, 2);
        Intent open = shadowOf(find).getNextStartedActivity();
        assertEquals(FindShopsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("8", open.getStringExtra(FindShopsDetailsActivity.COM_SHOP_ID));
    }

    /** 底栏“发现”：推荐列表（findlist）上拉下一页，点推荐打开商家；切到“商品”取 prodlist */
    @Test
    public void findTabRecommendsAndSwitchesToProducts() throws Exception {
        home(HOME);
        // Ten recommends that map to shops 0 to 9.
        api.register("findlist", recommends(0, 10));
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.index_bottombar_find);
        assertEquals("0", waitForRequest("findlist").param("page"));
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.recommListView);
        ListView lv = list.getRefreshableView();
        assertEquals(10, ApiServerAssert.rows(lv));

        api.register("findlist", recommends(10, 1));
        // Pulling up asks for page 1 and adds one recommend, for 11 rows. Click position 11 opens
        // shop 10, the same one-ahead offset as in the merchant list.
        assertTrue(list.pullUpToRefresh());
        waitForCount("findlist", 2);
        assertEquals("1", api.last("findlist").param("page"));
        assertEquals(11, ApiServerAssert.rows(lv));
        lv.performItemClick(null, 11, 11);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FindShopsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("10", open.getStringExtra(FindShopsDetailsActivity.COM_SHOP_ID));

        api.register("prodlist", SearchTest.products(0, 3));
        ((RadioButton) main.findViewById(R.id.commodity_rb)).setChecked(true);
        // Checking the 商品 radio button brings a prodlist request for page 0 with recommend 0.
        params(waitForRequest("prodlist"), "page", "0", "recommend", "0");
        GridView gv = ((PullToRefreshGridView) main.findViewById(R.id.pull_to_refresh_grid)).getRefreshableView();
        assertEquals(3, gv.getAdapter().getCount());
    }

    /** findlist 的推荐项：映射到商家 id */
    static String recommends(int from, int n) {
        StringBuilder sb = new StringBuilder("[");
        // Item i maps to shop id i with mapping type 2. For example, recommends(10, 1) gives one
        // item, 推荐10, for shop 10.
        for (int i = from; i < from + n; i++) {
            sb.append(i > from ? "," : "").append("{\"name\":\"推荐").append(i).append("\",\"image\":\"\",\"type\":0,")
                    .append("\"mapping\":{\"type\":2,\"id\":").append(i).append(",\"parent_id\":[]}}");
        }
        return sb.append("]").toString();
    }
}

/*
 * Drives four list screens reached from the home screen against stubbed API responses: recommended
 * shops, panic buying, the points mall and group buying. Each test registers JSON for an endpoint
 * before the action that sends the request. It then waits for that request, checks its parameters
 * and checks the adapter's row count. The paging tests re-register the same endpoint with the next
 * slice and pull up. The second request must carry page 1, and the list must grow by exactly that
 * slice. Shop arrays come from shops, and product arrays come from SearchTest.products.
 */
package com.ralnevio.zhihuijia.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.FindShopsDetailsActivity;
import com.ralnevio.zhihuijia.activity.IntegralShoppingMallActivity;
import com.ralnevio.zhihuijia.activity.MainActivity;
import com.ralnevio.zhihuijia.activity.PanicbuyingProListActivity;
import com.ralnevio.zhihuijia.activity.ProdDetailsActivity;
import com.ralnevio.zhihuijia.activity.RecommendShopListActivity;
import com.ralnevio.zhihuijia.activity.groupbuying.GroupBuyingActivity;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 首页各入口打开的商城列表：推荐商家、抢购、积分商城、团购；各自取第一页并按需加载下一页 */
public class HomeEntriesTest extends ShopCase {

    /**
     * Builds a JSON array of n shops with ids from, from+1, …, from+n-1, each named "商家" plus its
     * id. For example, shops(11, 2) gives shops 11 and 12. The comma is prepended only to entries
     * after the first, so n = 0 yields "[]".
     */
    static String shops(int from, int n) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = from; i < from + n; i++) {
            sb.append(i > from ? "," : "").append("{\"shopid\":").append(i).append(",\"shopname\":\"商家").append(i)
                    .append("\",\"logoImage\":\"\",\"product_count\":3}");
        }
        return sb.append("]").toString();
    }

    /**
     * Splices extra members into HOME by cutting off its final closing brace and appending
     * ",extra}". The extra text must therefore be comma-separated key:value members without
     * surrounding braces. The merged home data is installed before MainActivity launches, so the
     * home screen reads it on creation.
     */
    MainActivity main(String extra) {
        home(HOME.substring(0, HOME.length() - 1) + "," + extra + "}");
        return launch(MainActivity.class);
    }

    /** 上拉：列表滚到底再往上拖 */
    void pullUp(PullToRefreshList pull) throws Exception {
        ListView list = pull.getRefreshView();
        // The list is scrolled to its last row and settled first, so the upward drag of 400 that
        // follows starts at the end of the list, where pull-up loading applies.
        list.setSelection(list.getCount() - 1);
        settle();
        drag(pull, -400);
    }

    @Test
    public void homeRecommendedShopsMoreListsShopsPageByPage() throws Exception {
        // Home data carries three shops, but the "more" screen's first page is served ten. The
        // count of 10 checked below therefore comes from the shoplist response, not from the home
        // data.
        MainActivity main = main("\"shoplist\":" + shops(1, 3));
        api.register("shoplist", shops(1, 10));
        click(main, R.id.more_btn);
        RecommendShopListActivity all = next(main, RecommendShopListActivity.class);
        params(waitForRequest("shoplist"), "recommend", "1", "page", "0");
        PullToRefreshList pull = (PullToRefreshList) all.findViewById(R.id.recommendsshoplist);
        ListView list = pull.getRefreshView();
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("商家1", text(list.getAdapter().getView(0, null, list), R.id.shop_name));

        // The next page holds shops 11 and 12. After the pull-up, the second request must ask for
        // page 1, and the adapter must hold 10 + 2 = 12 rows.
        api.register("shoplist", shops(11, 2));
        pullUp(pull);
        waitForCount("shoplist", 2);
        assertEquals("1", api.last("shoplist").param("page"));
        assertEquals(12, list.getAdapter().getCount());
        // Position 11 is the last row, shop 12, so the shop details screen must receive shop id
        // "12" as a string extra.
        list.performItemClick(null, 11, 11);
        assertEquals("12", next(all, FindShopsDetailsActivity.class).getIntent()
                .getStringExtra(FindShopsDetailsActivity.COM_SHOP_ID));
    }

    @Test
    public void homePanicBuyingOpensThePanicBuyingList() throws Exception {
        // Home data gets a panic time block and one panic product, so the home screen has a
        // panic-buying entry to click. The list screen then loads its own page through prodlist.
        MainActivity main = main("\"panicprodtime\":{\"left\":3600,\"interval\":7200},\"panicprodlist\":[{\"id\":5,\"name\":\"抢购苹果\",\"price\":\"20\","
                + "\"panic_buy_price\":\"9.9\",\"middle_image\":\"\"}]");
        api.register("prodlist", "[{\"id\":5,\"name\":\"抢购苹果\",\"price\":\"20\",\"discount_price\":\"12\","
                + "\"panic_buy_price\":\"9.9\",\"middle_image\":\"\",\"sale_count\":3}]");
        click(main, R.id.panicbuying_layout_1);
        PanicbuyingProListActivity panic = next(main, PanicbuyingProListActivity.class);
        params(waitForRequest("prodlist"), "panic_buy", "1", "page", "0");
        ListView list = ((PullToRefreshList) panic.findViewById(R.id.panicbuyinglist)).getRefreshView();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("抢购苹果", text(list.getAdapter().getView(0, null, list), R.id.fav_shop_title));
    }

    @Test
    public void integralMallListsSortsAndOpensPointsProducts() throws Exception {
        api.register("prodlist", SearchTest.products(0, 10));
        IntegralShoppingMallActivity mall = fromHome("{\"type\":\"6\",\"id\":\"0\"}", IntegralShoppingMallActivity.class);
        // The first points-mall request asks for points products, page 0, with order_type 1 as the
        // starting sort.
        params(waitForRequest("prodlist"), "jifen_buy", "1", "page", "0", "order_type", "1");
        GridView grid = (GridView) mall.findViewById(R.id.find_info_gv);
        assertEquals(10, grid.getAdapter().getCount());

        click(mall, R.id.shop_soft_rl);
        // The sort menu is a popup window, so its list is reached through Robolectric's latest
        // popup rather than through the activity's views.
        ListView sorts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.item_list);
        // Picking sort row 4 reloads from page 0 with order_type 6 and puts the label "评价最好" on
        // the sort button.
        sorts.performItemClick(null, 4, 4);
        waitForCount("prodlist", 2);
        params(api.last("prodlist"), "jifen_buy", "1", "page", "0", "order_type", "6");
        assertEquals("评价最好", text(mall, R.id.shop_soft_item));

        // Products are numbered from 0, so grid position 3 is product "3". It must open product
        // details marked as entered from the points mall.
        grid.performItemClick(null, 3, 3);
        Intent open = shadowOf(mall).getNextStartedActivity();
        assertEquals(ProdDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra(ProdDetailsActivity.PROD_ID_KEY));
        assertEquals(ProdDetailsActivity.JIFEN_COME, open.getStringExtra(ProdDetailsActivity.WHERE_COME_IN));
    }

    @Test
    public void groupBuyingListsGroupProductsPageByPage() throws Exception {
        api.register("prodlist", SearchTest.products(0, 10));
        // A home mapping of type "19" must route to the group-buying screen.
        GroupBuyingActivity group = fromHome("{\"type\":\"19\",\"id\":\"0\"}", GroupBuyingActivity.class);
        params(waitForRequest("prodlist"), "group_buy", "1", "page", "0");
        PullToRefreshList pull = (PullToRefreshList) group.findViewById(R.id.group_buy_list);
        ListView list = pull.getRefreshView();
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("苹果0", text(list.getAdapter().getView(0, null, list), R.id.shop_name_tv));

        // One more product, id 10, is served as page 1, so the list grows from 10 to 11.
        api.register("prodlist", SearchTest.products(10, 1));
        pullUp(pull);
        waitForCount("prodlist", 2);
        assertEquals("1", api.last("prodlist").param("page"));
        assertEquals(11, list.getAdapter().getCount());
    }
}

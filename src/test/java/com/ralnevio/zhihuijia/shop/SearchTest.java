/*
 * Tests the search screen and its results. Hot words are reloaded per search type, with type "2"
 * for products and "1" for shops in every request checked. Product results load the next page on
 * pull-up, and shop results open the shop page. Shop keywords are kept as history under the shop
 * tab, where a history row searches again and the footer clears the history. An empty keyword is
 * refused before any request. products is shared with the other shop tests as their product JSON
 * source.
 */
package com.ralnevio.zhihuijia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.FindShopsDetailsActivity;
import com.ralnevio.zhihuijia.activity.SearchActivity;
import com.ralnevio.zhihuijia.activity.SearchResultActivity;

import org.junit.Test;

/** 搜索：热词、搜索商品、结果页上拉加载下一页；空关键字被拒 */
public class SearchTest extends ShopCase {

    /**
     * Builds a JSON array of n products with string ids from to from+n-1, named "苹果" plus the id,
     * all in shop 7 "果园". For example, products(10, 3) gives ids 10, 11 and 12.
     */
    static String products(int from, int n) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = from; i < from + n; i++) {
            sb.append(i > from ? "," : "").append("{\"id\":\"").append(i).append("\",\"name\":\"苹果").append(i)
                    .append("\",\"price\":\"10\",\"discount_price\":\"8\",\"shopid\":\"7\",\"shopname\":\"果园\"}");
        }
        return sb.append("]").toString();
    }

    @Test
    public void searchesProductsAndLoadsTheNextPage() throws Exception {
        api.register("hotsearchwords", "[{\"id\":1,\"keyword\":\"苹果\"},{\"id\":2,\"keyword\":\"香蕉\"}]");
        api.register("searchlist", products(0, 10));
        SearchActivity search = launch(SearchActivity.class);
        // The product tab is active on open, so hot words are requested with type "2". Two words
        // give two grid cells.
        assertEquals("2", waitForRequest("hotsearchwords").param("type"));
        assertEquals(2, ((GridView) search.findViewById(R.id.gv_host_search)).getAdapter().getCount());

        type(search, R.id.keyword, "苹果");
        click(search, R.id.search_btn);
        params(waitForRequest("searchlist"), "keyword", "苹果", "type", "2", "page", "0");

        SearchResultActivity result = next(search, SearchResultActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) result.findViewById(R.id.search_info_list);
        ListView lv = list.getRefreshableView();
        assertEquals(10, ApiServerAssert.rows(lv));

        api.register("searchlist", products(10, 3));
        // pullUpToRefresh returns true once it starts the load. The wait plus settle lets the
        // reply reach the list before page 1 and 10 + 3 = 13 rows are checked.
        assertTrue(list.pullUpToRefresh());
        waitUntil(() -> api.count("searchlist") == 2);
        settle();
        params(api.last("searchlist"), "keyword", "苹果", "page", "1");
        assertEquals(13, ApiServerAssert.rows(lv));
    }

    /** 搜商家：结果页点商家打开商家页；再次打开搜索时记录在“商家”下，点记录重搜，可清空 */
    @Test
    public void searchesShopsAndKeepsTheHistory() throws Exception {
        api.register("hotsearchwords", "[]");
        api.register("searchlist", "[{\"shopid\":7,\"shopname\":\"果园\",\"address\":\"科技路1号\"}]");
        SearchActivity search = launch(SearchActivity.class);
        ((RadioButton) search.findViewById(R.id.merchant_rb)).setChecked(true);
        waitForCount("hotsearchwords", 2);
        assertEquals("1", api.last("hotsearchwords").param("type"));
        type(search, R.id.keyword, "果园");
        click(search, R.id.search_btn);
        params(waitForRequest("searchlist"), "keyword", "果园", "type", "1", "page", "0");
        SearchResultActivity result = next(search, SearchResultActivity.class);
        ListView shops = ((PullToRefreshListView) result.findViewById(R.id.search_info_list)).getRefreshableView();
        assertEquals(1, ApiServerAssert.rows(shops));
        shops.performItemClick(null, 1, 1);
        assertEquals("7", next(result, FindShopsDetailsActivity.class).getIntent()
                .getStringExtra(FindShopsDetailsActivity.COM_SHOP_ID));

        // A fresh search screen opens on the product tab, and none of its history rows may be
        // "果园", because that keyword was searched under the shop tab.
        SearchActivity again = launch(SearchActivity.class);
        ListView history = (ListView) again.findViewById(R.id.lv_host_search);
        for (int i = 0; i < history.getCount() - history.getFooterViewsCount(); i++) {
            assertNotEquals("果园", text(history.getAdapter().getView(i, null, history), R.id.tv_host_searchname));
        }
        ((RadioButton) again.findViewById(R.id.merchant_rb)).setChecked(true);
        // On the shop tab the history holds exactly the one keyword searched earlier.
        assertEquals(1, history.getCount() - history.getFooterViewsCount());
        assertEquals("果园", text(history.getAdapter().getView(0, null, history), R.id.tv_host_searchname));
        history.performItemClick(null, 0, 0);
        waitForCount("searchlist", 2);
        params(api.last("searchlist"), "keyword", "果园", "type", "1");
        // Row 1 follows the only history entry, so it is the footer. Its click must empty the shop
        // history.
        history.getAdapter().getView(1, null, history).performClick();
        assertEquals(0, history.getCount() - history.getFooterViewsCount());
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        api.register("hotsearchwords", "[]");
        SearchActivity search = launch(SearchActivity.class);
        waitForRequest("hotsearchwords");
        // No keyword was typed, so the click must only toast and send no searchlist request.
        click(search, R.id.search_btn);
        settle();
        assertEquals("请输入搜索关键字", lastToast());
        assertEquals(0, api.count("searchlist"));
    }
}

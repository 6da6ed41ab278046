package com.ralnevio.zhihuijia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.SearchActivity;
import com.ralnevio.zhihuijia.activity.SearchResultActivity;

import org.junit.Test;

/** 搜索：热词、搜索商品、结果页上拉加载下一页；空关键字被拒 */
public class SearchTest extends AppTestCase {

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
        assertEquals("2", waitForRequest("hotsearchwords").param("type"));
        assertEquals(2, ((GridView) search.findViewById(R.id.gv_host_search)).getAdapter().getCount());

        type(search, R.id.keyword, "苹果");
        click(search, R.id.search_btn);
        ApiServerAssert.params(waitForRequest("searchlist"), "keyword", "苹果", "type", "2", "page", "0");

        SearchResultActivity result = next(search, SearchResultActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) result.findViewById(R.id.search_info_list);
        ListView lv = list.getRefreshableView();
        assertEquals(10, lv.getAdapter().getCount());

        api.register("searchlist", products(10, 3));
        assertTrue(list.pullUpToRefresh());
        waitUntil(() -> api.count("searchlist") == 2);
        settle();
        ApiServerAssert.params(api.last("searchlist"), "keyword", "苹果", "page", "1");
        assertEquals(13, lv.getAdapter().getCount());
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        api.register("hotsearchwords", "[]");
        SearchActivity search = launch(SearchActivity.class);
        waitForRequest("hotsearchwords");
        click(search, R.id.search_btn);
        settle();
        assertEquals("请输入搜索关键字", lastToast());
        assertEquals(0, api.count("searchlist"));
    }
}

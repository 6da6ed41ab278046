/*
 * Tests takeaway shop search against a stubbed API: each test opens the shop list from a home item
 * and then moves into the search screen. The stub records every request, so checks are made on
 * request counts and parameters. The opening list load is always the first outshoplist request,
 * and search requests are counted from there.
 */
package com.ralnevio.zhihuijia.takeaway;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayMainActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwaySearchActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwaySearchResultActivity;
import com.ralnevio.zhihuijia.view.IGridView;
import com.ralnevio.zhihuijia.view.IListView;

import org.junit.Test;

/** 外卖店铺列表的搜索：热门词（hotsearchwords）、按关键字搜索（outshoplist keyword）、搜索历史、结果页 */
public class TakeawaySearchTest extends TakeawayTestCase {

    /** 从首页外卖入口进店铺列表，再点标题栏右侧进搜索 */
    TakeAwaySearchActivity openSearch() throws Exception {
        // The stub returns the same single shop for every outshoplist request, so the search
        // result page later shows it too.
        api.register("outshoplist", "[" + shop(201, "过桥米线", 12) + "]");
        TakeAwayMainActivity main = openHomeItem(
                "{\"type\":\"12\",\"id\":\"0\",\"parent_id\":[],\"prod_count\":0,\"alert\":0}", TakeAwayMainActivity.class);
        // Waiting here makes sure the list load is counted before any search, so the tests can
        // start from a count of one.
        waitForRequest("outshoplist");
        clickTitleRight(main);
        return next(main, TakeAwaySearchActivity.class);
    }

    @Test
    public void searchesShopsByKeywordAndKeepsTheHistory() throws Exception {
        api.register("hotsearchwords", "[{\"id\":1,\"keyword\":\"米线\"},{\"id\":2,\"keyword\":\"披萨\"}]");
        TakeAwaySearchActivity search = openSearch();
        // Hot words are requested with type set to "3".
        assertEquals("3", waitForRequest("hotsearchwords").param("type"));
        IGridView hot = (IGridView) search.findViewById(R.id.gv_host_search);
        assertEquals(2, data(hot).getCount());
        assertEquals("披萨", itemText(hot, 1, R.id.tv_host_searchname));

        // 空关键字不搜索
        click(search, R.id.tv_search_name);
        assertEquals("请输入搜索关键字", lastToast());
        // The count is still one, the list load from openSearch, so the empty keyword sent no
        // request.
        assertEquals(1, api.count("outshoplist"));

        type(search, R.id.et_search, "米线");
        click(search, R.id.tv_search_name);
        // A count of two means the keyword search went out; settle lets the history list refresh
        // before it is read.
        waitUntil(() -> api.count("outshoplist") == 2);
        settle();
        assertEquals("米线", api.last("outshoplist").param("keyword"));
        IListView history = (IListView) search.findViewById(R.id.lv_host_search);
        assertEquals("米线", itemText(history, 0, R.id.tv_host_searchname));

        TakeAwaySearchResultActivity result = next(search, TakeAwaySearchResultActivity.class);
        ListView list = ((PullToRefreshListView) result.findViewById(R.id.lsv_takeaway_info)).getRefreshableView();
        assertEquals(1, data(list).getCount());
        assertEquals("过桥米线", itemText(list, 0, R.id.tv_commodity_name));
    }

    @Test
    public void searchesAroundTheUsersLocation() throws Exception {
        locateAt(30.25, 120.16);
        TakeAwaySearchActivity search = openSearch();
        type(search, R.id.et_search, "米线");
        click(search, R.id.tv_search_name);
        // The first locateAt argument is sent as latitude and the second as longitude, both as
        // decimal strings.
        params(waitForCount("outshoplist", 2), "keyword", "米线", "longitude", "120.16", "latitude", "30.25");
        // Loading the next page with a null view sends a third request that keeps the keyword and
        // the location.
        next(search, TakeAwaySearchResultActivity.class).onPullUpToRefresh(null);
        params(waitForCount("outshoplist", 3), "keyword", "米线", "longitude", "120.16", "latitude", "30.25");
    }
}

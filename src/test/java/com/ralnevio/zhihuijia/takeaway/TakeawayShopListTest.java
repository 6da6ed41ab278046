/*
 * Opens the shop list from a home shortcut whose parent_id picks the category, checks the first
 * and second pages, then opens a shop. A full page of ten shops is what lets a pull-up ask for
 * more. Every request gets the same registered ten, so after the second page the adapter holds 20.
 */
package com.ralnevio.zhihuijia.takeaway;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayMainActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayShopMainActivity;
import com.ralnevio.zhihuijia.data.takeaway.TakeAwayOutShopBean;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/** 首页"外卖"入口 -> 外卖店铺列表（outshoplist，下拉刷新、上拉加载）-> 店铺 */
public class TakeawayShopListTest extends TakeawayTestCase {

    @Test
    public void listsShopsOfTheHomeItemsTypeAndPagesOn() throws Exception {
        // Builds a JSON array of ten open shops, ids 101 to 110, each with a comma before every
        // entry after the first.
        StringBuilder page = new StringBuilder("[");
        for (int i = 1; i <= 10; i++) {
            page.append(i > 1 ? "," : "").append(shop(100 + i, "面馆" + i, 30));
        }
        api.register("outshoplist", page.append("]").toString());

        TakeAwayMainActivity main = openHomeItem(
                "{\"type\":\"12\",\"id\":\"0\",\"parent_id\":[5],\"prod_count\":0,\"alert\":0}", TakeAwayMainActivity.class);
        // Category id 5 comes from parent_id, and the title is the home menu entry with id 5;
        // paging starts at page 0.
        assertEquals("5", waitForRequest("outshoplist").param("typeid"));
        assertEquals("0", api.last("outshoplist").param("page"));
        assertEquals("快餐简餐", text(main, R.id.txt_alltype_title));

        PullToRefreshListView pull = (PullToRefreshListView) main.findViewById(R.id.lsv_takeaway_info);
        ListView list = pull.getRefreshableView();
        assertEquals(10, data(list).getCount());
        assertEquals("面馆1", itemText(list, 0, R.id.tv_commodity_name));

        // 满一页后上拉加载下一页
        pull.pullUpToRefresh();
        waitUntil(() -> api.count("outshoplist") == 2);
        settle();
        assertEquals("1", api.last("outshoplist").param("page"));
        // The second page is appended to the first, not swapped in for it: 10 + 10 = 20.
        assertEquals(20, data(list).getCount());

        // 点第一家店（列表头之后的第一项）进入店铺主页
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TakeAwayShopMainActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped shop is passed whole as a serializable extra under item_key.
        assertEquals("面馆1", ((TakeAwayOutShopBean) intent.getSerializableExtra("item_key")).name);
    }
}

package com.ralnevio.zhihuijia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ProdDetailsActivity;
import com.ralnevio.zhihuijia.activity.find.FindCommondityActivity;
import com.ralnevio.zhihuijia.activity.find.FindMerchantActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 发现：首页分类打开的商品列表（prodlist，上拉下一页，点开商品）与商家列表（shoplist） */
public class FindTabTest extends AppTestCase {

    @Test
    public void productListLoadsNextPageAndOpensAProduct() throws Exception {
        api.register("prodlist", SearchTest.products(0, 10));
        Application app = RuntimeEnvironment.getApplication();
        FindCommondityActivity.launcher(app, new int[]{3});
        Intent intent = shadowOf(app).getNextStartedActivity();
        FindCommondityActivity find = launch(FindCommondityActivity.class, intent);
        ApiServerAssert.params(waitForRequest("prodlist"), "page", "0", "panic_buy", "0");
        PullToRefreshGridView grid = (PullToRefreshGridView) find.findViewById(R.id.pull_to_refresh_grid);
        GridView gv = grid.getRefreshableView();
        assertEquals(10, gv.getAdapter().getCount());

        api.register("prodlist", SearchTest.products(10, 2));
        assertTrue(grid.pullUpToRefresh());
        waitUntil(() -> api.count("prodlist") == 2);
        settle();
        assertEquals("1", api.last("prodlist").param("page"));
        assertEquals(12, gv.getAdapter().getCount());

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
        assertEquals(2, lv.getAdapter().getCount());
    }
}

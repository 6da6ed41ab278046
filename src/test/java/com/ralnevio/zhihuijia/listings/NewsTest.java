/*
 * Tests the local news screens. The list opens from the home entry with news menu 41 and sends
 * newslist with that menu as mtype, in newest order from page 0. A pull-up loads page 1 and
 * appends, and switching to hot reloads from page 0 with another order_type. The detail test opens
 * the first article from the list. Its newsdetail request carries the article id, the web view
 * loads a URL for it, and the comment button opens the discussion page with the article id.
 */
package com.ralnevio.zhihuijia.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.NewsLocalActivity;
import com.ralnevio.zhihuijia.activity.NewsdetailsActivity;
import com.ralnevio.zhihuijia.activity.YellowPageDiscussActivity;
import com.ralnevio.zhihuijia.stubs.ApiServer;

import org.junit.Test;

/**
 * 本地资讯：列表（最新、最热、上拉加载）与详情
 */
public class NewsTest extends ListingsCase {

    /**
     * parent_id 41 selects the news menu titled 本地 in HOME, which appears as mtype and as the type
     * label.
     */
    static final String HOME_NEWS = "{\"type\":\"4\",\"id\":\"0\",\"parent_id\":[41]}";

    /** n 条资讯，id 从 first 起 */
    static String news(int first, int n) {
        // Unlike the house and used builders, ids are written as JSON numbers, without quotes.
        StringBuilder sb = new StringBuilder("[");
        for (int i = first; i < first + n; i++) {
            sb.append(i == first ? "" : ",").append("{\"id\":").append(i).append(",\"title\":\"社区新闻")
                    .append(i).append("\",\"content\":\"摘要").append(i)
                    .append("\",\"date\":\"2024-03-05\",\"image\":\"\",\"collect_flag\":\"0\"}");
        }
        return sb.append("]").toString();
    }

    @Test
    public void newslist() throws Exception {
        home();
        api.register("newslist", news(1, 10));
        NewsLocalActivity local = openFromHome(NewsLocalActivity.class, HOME_NEWS);
        ApiServer.Request req = waitForRequest("newslist");
        assertEquals("41", req.param("mtype"));
        // order_type 2 is what the default tab sends; the hot tab sends 3.
        assertEquals("2", req.param("order_type"));
        assertEquals("0", req.param("page"));
        assertEquals("本地", text(local.getWindow().getDecorView(), R.id.select_type_txt));
        PullToRefreshListView pull = (PullToRefreshListView) local.findViewById(R.id.info_lv);
        ListView lv = pull.getRefreshableView();
        // 库的下拉头之后是 10 条资讯
        assertEquals(11, lv.getAdapter().getCount());
        // The first article row uses the top_title view and later rows use head_title_tv, so
        // different ids are read for children 1 and 2.
        assertEquals("社区新闻1", text(lv.getChildAt(1), R.id.top_title));
        assertEquals("社区新闻2", text(lv.getChildAt(2), R.id.head_title_tv));

        api.register("newslist", news(11, 5));
        // pullUpToRefresh must return true and trigger page 1. The count becomes 1 header + 10 + 5
        // = 16.
        assertTrue(pull.pullUpToRefresh());
        waitForCount("newslist", 2);
        assertEquals("1", api.last("newslist").param("page"));
        assertEquals(16, lv.getAdapter().getCount());

        click(local, R.id.news_hot);
        waitForCount("newslist", 3);
        assertEquals("3", api.last("newslist").param("order_type"));
        assertEquals("0", api.last("newslist").param("page"));
        // The list is replaced, not appended: the still-registered five-item response plus the
        // header gives 6.
        assertEquals(6, lv.getAdapter().getCount());
    }

    @Test
    public void newsdetail() throws Exception {
        home();
        api.register("newslist", news(1, 3));
        NewsLocalActivity local = openFromHome(NewsLocalActivity.class, HOME_NEWS);
        waitForRequest("newslist");
        api.register("newsdetail", "{\"id\":1,\"title\":\"社区新闻1\",\"content\":\"正文\",\"collect_flag\":\"1\",\"images\":[]}");
        // Position 1 is the first article because position 0 is the library's pull header.
        clickItem(((PullToRefreshListView) local.findViewById(R.id.info_lv)).getRefreshableView(), 1);

        NewsdetailsActivity detail = next(local, NewsdetailsActivity.class);
        assertEquals("1", waitForRequest("newsdetail").param("news_id"));
        WebView web = (WebView) detail.findViewById(R.id.news_webView);
        // The loaded page URL must end with the article id as newsid.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("newsid=1"));
        // collect_flag 1 in the detail response shows the already-collected label.
        assertEquals("已收藏", text(detail.getWindow().getDecorView(), R.id.news_detail_collection_tv));
        assertEquals("分享", text(detail.getWindow().getDecorView(), R.id.news_detail_share));
        assertEquals("评论", text(detail.getWindow().getDecorView(), R.id.news_detalis_comment));
        click(detail, R.id.news_detalis_comment);
        Intent comments = nextIntent(detail);
        assertEquals(YellowPageDiscussActivity.class.getName(), comments.getComponent().getClassName());
        // The comment page gets the news id under the extra key shop_id.
        assertEquals("1", comments.getStringExtra("shop_id"));
    }
}

/*
 * Drives the yellow-page screens against the stub API: the shop list with paging, the shop detail
 * with its call button, the comment list with paging, and posting a comment. The builders shops
 * and comments make JSON arrays whose ids start at a chosen value, so a second page can pick up
 * where the first ended. DETAIL embeds two comments built the same way. Each test registers the
 * reply for an endpoint, performs the UI action, then waits for the matching request and checks
 * its parameters and the adapter count.
 */
package com.ralnevio.zhihuijia.listings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.YellowPageDetailActivity;
import com.ralnevio.zhihuijia.activity.YellowPageDiscussActivity;
import com.ralnevio.zhihuijia.activity.YellowPageMainActivity;
import com.ralnevio.zhihuijia.stubs.ApiServer;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import org.junit.Test;

/**
 * 黄页：列表、商家详情与拨号、评论列表与发表评论
 */
public class YellowPageTest extends ListingsCase {

    /** n 家商家，shopid 从 first 起 */
    static String shops(int first, int n) {
        // Builds a JSON array of n shops with shopid from first to first+n-1; only the first
        // element skips the comma. The phone is "1390000" followed by 1000+i, so shop 3 gets
        // 13900001003, the number DETAIL uses. With n of 0 the result is "[]".
        StringBuilder sb = new StringBuilder("[");
        for (int i = first; i < first + n; i++) {
            sb.append(i == first ? "" : ",").append("{\"shopid\":").append(i).append(",\"shop_name\":\"便民家政")
                    .append(i).append("\",\"telephone\":\"1390000").append(1000 + i).append("\",\"logo_pic\":\"\"}");
        }
        return sb.append("]").toString();
    }

    /** n 条评论，id 从 first 起 */
    static String comments(int first, int n) {
        // Same scheme as shops: ids run first..first+n-1 and nickname and content end in the id,
        // so comments(1, 10) puts content 服务很好1 in the first row.
        StringBuilder sb = new StringBuilder("[");
        for (int i = first; i < first + n; i++) {
            sb.append(i == first ? "" : ",").append("{\"id\":\"").append(i).append("\",\"nickname\":\"邻居")
                    .append(i).append("\",\"content\":\"服务很好").append(i)
                    .append("\",\"time\":\"2024-03-05 10:00:00\",\"userid\":\"9\"}");
        }
        return sb.append("]").toString();
    }

    /**
     * Shop 3 with comment_count 2 and the two comments from comments(1, 2); the detail test
     * expects "2条评论" and two rows from it.
     */
    static final String DETAIL = "{\"shopid\":\"3\",\"shop_name\":\"便民家政3\",\"telephone\":\"13900001003\","
            + "\"description\":\"保洁、搬家\",\"address\":\"东城区北街1号\",\"comment_count\":2,\"collect_flag\":\"0\","
            + "\"logo_pic\":\"\",\"comments\":" + comments(1, 2) + "}";

    /** 从首页黄页入口进入列表，再点第 3 家进入详情 */
    YellowPageDetailActivity openDetail() throws Exception {
        home();
        // Registered before the list opens, because opening it sends the first yellowlist request.
        api.register("yellowlist", shops(1, 10));
        YellowPageMainActivity main = openFromHome(YellowPageMainActivity.class, "{\"type\":\"3\",\"id\":\"0\",\"parent_id\":[31]}");
        waitForRequest("yellowlist");
        // The detail reply is registered after the list has loaded and before the click that
        // requests it.
        api.register("yellowdetail", DETAIL);
        // Position 2 is the third row, shop 3, so the detail request must carry shopid 3.
        clickItem(((PullToRefreshList) main.findViewById(R.id.collect_list)).getRefreshView(), 2);
        YellowPageDetailActivity detail = next(main, YellowPageDetailActivity.class);
        assertEquals("3", waitForRequest("yellowdetail").param("shopid"));
        return detail;
    }

    @Test
    public void yellowlist() throws Exception {
        home();
        api.register("yellowlist", shops(1, 10));
        YellowPageMainActivity main = openFromHome(YellowPageMainActivity.class, "{\"type\":\"3\",\"id\":\"0\",\"parent_id\":[31]}");
        ApiServer.Request req = waitForRequest("yellowlist");
        // ytype 31 matches the parent_id [31] passed with the home entry, and the first page is 0,
        // not 1.
        assertEquals("31", req.param("ytype"));
        assertEquals("0", req.param("page"));
        ListView lv = ((PullToRefreshList) main.findViewById(R.id.collect_list)).getRefreshView();
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals("便民家政1", text(lv.getChildAt(0), R.id.item_name_tv));

        // The second page holds four shops, ids 11 to 14, so the list should grow from 10 to 14
        // rows.
        api.register("yellowlist", shops(11, 4));
        drag(main.findViewById(R.id.collect_list), -2000);
        drag(main.findViewById(R.id.collect_list), -2000);
        // Waits for the second yellowlist request, which must ask for page 1.
        waitForCount("yellowlist", 2);
        assertEquals("1", api.last("yellowlist").param("page"));
        assertEquals(14, lv.getAdapter().getCount());
    }

    @Test
    public void yellowdetailAndCall() throws Exception {
        YellowPageDetailActivity detail = openDetail();
        // The decor view covers the whole window, so text can be looked up across the detail
        // screen.
        View root = detail.getWindow().getDecorView();
        assertEquals("便民家政3", text(root, R.id.business_name_tv));
        assertEquals("东城区北街1号", text(root, R.id.yellpage_detail_address));
        assertEquals("2条评论", text(root, R.id.replay_num_tv));
        assertEquals("13900001003", text(root, R.id.replay_phone_tv));
        assertEquals(2, ((ListView) detail.findViewById(R.id.new_discuss_lv)).getAdapter().getCount());

        api.register("submitcallcount", "");
        click(detail, R.id.call_phone_ll);
        // The call needs a confirmation; only after it does the ACTION_CALL intent start, with
        // "tel:" plus the shop phone.
        confirmDialog();
        Intent call = nextIntent(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900001003", call.getDataString());
        ApiServer.Request count = waitForRequest("submitcallcount");
        assertEquals("3", count.param("shopid"));
        // This test never logs in, and the call counter carries userid 0.
        assertEquals("0", count.param("userid"));
    }

    @Test
    public void commentlist() throws Exception {
        YellowPageDetailActivity detail = openDetail();
        api.register("commentlist", comments(1, 10));
        click(detail, R.id.new_discuss_rl);
        YellowPageDiscussActivity discuss = next(detail, YellowPageDiscussActivity.class);
        ApiServer.Request req = waitForRequest("commentlist");
        // subjectid is the shop id; type 2 is the value sent for shop comments, the same one
        // submitcomments uses.
        assertEquals("3", req.param("subjectid"));
        assertEquals("2", req.param("type"));
        assertEquals("0", req.param("page"));
        ListView lv = ((PullToRefreshList) discuss.findViewById(R.id.disscus_lv)).getRefreshView();
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals("服务很好1", text(lv.getChildAt(0), R.id.yp_discuss_content));

        // comments(11, 3) continues the ids at 11, so the list should hold 10+3=13 rows.
        api.register("commentlist", comments(11, 3));
        drag(discuss.findViewById(R.id.disscus_lv), -2000);
        drag(discuss.findViewById(R.id.disscus_lv), -2000);
        waitForCount("commentlist", 2);
        assertEquals("1", api.last("commentlist").param("page"));
        assertEquals(13, lv.getAdapter().getCount());
    }

    @Test
    public void submitcomments() throws Exception {
        login(USER);
        YellowPageDetailActivity detail = openDetail();
        api.register("commentlist", comments(1, 2));
        click(detail, R.id.new_discuss_rl);
        YellowPageDiscussActivity discuss = next(detail, YellowPageDiscussActivity.class);
        waitForRequest("commentlist");

        // Whitespace-only text counts as empty: the commit only toasts and no submitcomments
        // request is sent.
        type(discuss, R.id.discuss_input_tv, "   ");
        click(discuss, R.id.discuss_commit_tv);
        assertEquals("评论内容不能为空", lastToast());
        assertEquals(0, api.count("submitcomments"));

        api.register("submitcomments", "");
        // The reload after a successful post returns three comments, so the list ends with 3 rows.
        api.register("commentlist", comments(1, 3));
        type(discuss, R.id.discuss_input_tv, "阿姨很细心");
        click(discuss, R.id.discuss_commit_tv);
        ApiServer.Request req = waitForRequest("submitcomments");
        assertEquals("7", req.param("member_id"));
        assertEquals("3", req.param("subject_id"));
        assertEquals("2", req.param("type"));
        // message travels as Base64 of the UTF-8 text, so the test decodes it before comparing.
        assertEquals("阿姨很细心", new String(Base64.decode(req.param("message"), Base64.DEFAULT), "UTF-8"));
        assertEquals("评论成功", lastToast());
        // A successful post triggers a second commentlist request.
        waitForCount("commentlist", 2);
        assertEquals(3, ((PullToRefreshList) discuss.findViewById(R.id.disscus_lv)).getRefreshView().getAdapter().getCount());
    }
}

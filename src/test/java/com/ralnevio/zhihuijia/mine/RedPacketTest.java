/*
 * Drives the red-packet screens through stubbed API endpoints and checks both the requests sent
 * and what each screen shows. The redPackets helper logs in, opens the red-packet main screen
 * through the home type-9 shortcut and waits for the index request. Each test registers the JSON
 * reply for an endpoint before the click that triggers it. It then waits for that request and
 * checks its parameters and the next activity. The tests cover opening a packet, loading more
 * packets, paging through my packets, and the countdown service that pops up a planned packet.
 */
package com.ralnevio.zhihuijia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.account.MineCase;
import com.ralnevio.zhihuijia.activity.MyMoneyActivity;
import com.ralnevio.zhihuijia.activity.MyRedPacketActivity;
import com.ralnevio.zhihuijia.activity.RedPacketGetDetailActivity;
import com.ralnevio.zhihuijia.activity.RedPacketMainActivity;
import com.ralnevio.zhihuijia.activity.RedPacketNotGetDetailActivity;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;
import com.ralnevio.zhihuijia.service.RedCountTimeService;
import com.ralnevio.zhihuijia.stubs.ApiServer;
import com.ralnevio.zhihuijia.view.dialog.RedPacketDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** 抢红包：红包首页、拆红包、红包详情、我的红包 */
public class RedPacketTest extends MineCase {

    /**
     * Index reply with one planned packet due in 3600 seconds and two ready packets. Packet 21
     * still has packets left (3 of 10 taken, get_flag 0). Packet 22 is used up and already got (5
     * of 5, get_flag 1).
     */
    static final String INDEX = "{\"plannedlist\":[{\"id\":\"1\",\"title\":\"开业大吉\",\"description\":\"整点开抢\","
            + "\"left_time\":\"3600\",\"company_id\":\"5\"}],"
            + "\"readylist\":[{\"id\":\"21\",\"title\":\"鲜果店红包\",\"total_money\":100,\"total_count\":10,"
            + "\"actual_count\":3,\"get_flag\":0},{\"id\":\"22\",\"title\":\"超市红包\",\"total_money\":50,"
            + "\"total_count\":5,\"actual_count\":5,\"get_flag\":1}]}";

    /**
     * Detail of packet 21 as seen after getting it: 1.5 won, 4 of 10 taken, and a single entry in
     * getlist.
     */
    static final String DETAIL = "{\"title\":\"鲜果店红包\",\"description\":\"新鲜水果\",\"my_money\":\"1.5\","
            + "\"total_money\":\"100\",\"total_count\":\"10\",\"actual_count\":\"4\",\"getlist\":["
            + "{\"userid\":\"7\",\"nickname\":\"阿明\",\"money\":\"1.5\",\"get_time\":\"1767225600\"}]}";

    /** 登录后经首页入口（类型 9）打开抢红包首页，首页数据为 index */
    private RedPacketMainActivity redPackets(String index) throws Exception {
        login(USER);
        home();
        api.register("luckymoneyindex", index);
        // Builds the home shortcut mapping as Gson would parse it from home data; type 9 routes to
        // the red-packet main screen.
        AppShortcutEntity.Mapping mapping = new Gson().fromJson("{\"type\":\"9\"}", AppShortcutEntity.Mapping.class);
        HomeItemRouter.openAdvMapping(RuntimeEnvironment.getApplication(), mapping);
        // The router only starts an activity on the application, so the started Intent is taken
        // from the shadow and launched by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RedPacketMainActivity red = launch(RedPacketMainActivity.class, intent);
        assertEquals("7", waitForRequest("luckymoneyindex").param("userid"));
        return red;
    }

    /** count 个红包的 JSON 数组，编号从 first 起 */
    private static String packets(int first, int count, int total, int actual) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = first; i < first + count; i++) {
            // Joins the objects with a comma before every one but the first. For example, first 31
            // and count 1 gives a single packet with id 31 and title 红包31.
            sb.append(i > first ? "," : "").append("{\"id\":\"").append(i).append("\",\"title\":\"红包").append(i)
                    .append("\",\"money\":\"1\",\"total_money\":20,\"total_count\":").append(total)
                    .append(",\"actual_count\":").append(actual).append(",\"get_flag\":0}");
        }
        return sb.append("]").toString();
    }

    @Test
    public void opensARedPacketAndShowsWhatWasGot() throws Exception {
        RedPacketMainActivity red = redPackets(INDEX);
        ListView list = (ListView) red.findViewById(R.id.red_info_list);
        // Both ready packets are listed; the planned packet is not counted in this list.
        assertEquals(2, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        // Packet 22 has get_flag 1, so its row shows the already-got state text.
        assertEquals(str(R.string.red_packet_list_got), text(second, R.id.red_item_state_tv));
        // The main screen must have started the countdown service by now; the helper's returned
        // Intent is reused in the countdown test.
        startedService(RedCountTimeService.class);

        api.register("luckymoneyget", "");
        api.register("luckymoneydetail", DETAIL);
        // Clicking packet 21 pops a dialog, and its time_count_iv button is what actually sends
        // the get request.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.time_count_iv).performClick();
        ApiServer.Request got = waitForRequest("luckymoneyget");
        assertEquals("21", got.param("id"));
        // After a successful get, the index is fetched a second time, so the list reloads once.
        assertEquals(2, api.count("luckymoneyindex"));

        RedPacketGetDetailActivity detail = next(red, RedPacketGetDetailActivity.class);
        assertEquals("21", waitForRequest("luckymoneydetail").param("id"));
        assertEquals("鲜果店红包", text(detail, R.id.redpacket_detail_title));
        assertEquals("1.5", text(detail, R.id.redpacket_detail_money));
        // The not-got count is total minus taken: 10 − 4 = 6, followed by the number unit string.
        assertEquals("6" + str(R.string.public_number_unit), text(detail, R.id.redpacket_detail_not_get_count));
        ListView people = ((PullToRefreshListView) detail.findViewById(R.id.redpacket_detail_listview)).getRefreshableView();
        // Only real rows are counted: header and footer views are subtracted, leaving the one
        // getlist entry.
        assertEquals(1, people.getAdapter().getCount() - people.getHeaderViewsCount() - people.getFooterViewsCount());

        api.register("luckymoneymycount", "{\"total_count\":2,\"total_money\":8.5,\"total_earliest\":1,"
                + "\"total_lagest\":0,\"mylist\":[{\"id\":\"21\",\"title\":\"鲜果店红包\",\"money\":\"1.5\"},"
                + "{\"id\":\"9\",\"title\":\"开业红包\",\"money\":\"7\"}]}");
        click(detail, R.id.redpacket_detail_my_record);
        MyRedPacketActivity mine = next(detail, MyRedPacketActivity.class);
        waitForRequest("luckymoneymycount");
        assertEquals("8.5", text(mine, R.id.my_redpacket_total_money));
        assertEquals(2, ((ListView) mine.findViewById(R.id.my_redpacket_listview)).getAdapter().getCount());
    }

    @Test
    public void loadsMorePacketsAndShowsOneThatIsUsedUp() throws Exception {
        // Ten ready packets with ids 100–109 fill the first page, and no packets are planned.
        RedPacketMainActivity red = redPackets("{\"plannedlist\":[],\"readylist\":" + packets(100, 10, 5, 1) + "}");
        api.register("luckymoneylist", packets(31, 1, 4, 4));
        // Pulling up on the scroll view asks for the next page of ready packets.
        assertTrue(((PullToRefreshScrollView) red.findViewById(R.id.red_parent_pulltorefresh)).pullUpToRefresh());
        ApiServer.Request more = waitForRequest("luckymoneylist");
        // The first index load counts as page 0, so the first load-more asks for page 1.
        assertEquals("1", more.param("page"));
        assertEquals("7", more.param("userid"));
        ListView list = (ListView) red.findViewById(R.id.red_info_list);
        // The 10 packets from the index plus the 1 from the list reply give 11 rows.
        assertEquals(11, list.getAdapter().getCount());

        api.register("luckymoneydetail", "{\"id\":\"31\",\"title\":\"红包31\",\"description\":\"已抢完\","
                + "\"total_money\":\"20\",\"total_count\":\"4\",\"actual_count\":\"4\",\"getlist\":[]}");
        // Row 10 is the appended packet 31, which is used up (4 of 4 taken). It opens the not-got
        // detail rather than the got detail.
        list.performItemClick(list.getAdapter().getView(10, null, list), 10, 10);
        RedPacketNotGetDetailActivity detail = next(red, RedPacketNotGetDetailActivity.class);
        assertEquals("31", waitForRequest("luckymoneydetail").param("id"));
        assertEquals("红包31", text(detail, R.id.redpacket_detail_title));
        // With 4 of 4 taken, the not-got count is 4 − 4 = 0.
        assertEquals("0" + str(R.string.public_number_unit), text(detail, R.id.redpacket_detail_not_get_count));
    }

    @Test
    public void pagesThroughMyRedPackets() throws Exception {
        login(USER);
        api.register("mybalancecount", MoneyTest.BALANCE);
        // My packets are reached from My Money, whose balance request must be answered first.
        MyMoneyActivity money = openFromMine(mineTab(), R.id.my_money_item, MyMoneyActivity.class);
        waitForRequest("mybalancecount");
        api.register("luckymoneymycount", "{\"total_count\":31,\"total_money\":31,\"total_earliest\":0,"
                + "\"total_lagest\":0,\"mylist\":" + packets(1, 30, 5, 1) + "}");
        click(money, R.id.look_redmoeny_layout);
        MyRedPacketActivity mine = next(money, MyRedPacketActivity.class);
        assertEquals("7", waitForRequest("luckymoneymycount").param("userid"));
        ListView list = (ListView) mine.findViewById(R.id.my_redpacket_listview);
        assertEquals(30, list.getAdapter().getCount());

        api.register("luckymoneymylist", packets(31, 1, 5, 1));
        assertTrue(((PullToRefreshScrollView) mine.findViewById(R.id.my_redpacket_scrollview)).pullUpToRefresh());
        ApiServer.Request more = waitForRequest("luckymoneymylist");
        // As with the ready list, the follow-up request is page 1, and its single packet brings
        // the list to 30 + 1 = 31 rows.
        assertEquals("1", more.param("page"));
        assertEquals("7", more.param("userid"));
        assertEquals(31, list.getAdapter().getCount());
    }

    @Test
    public void countsDownAPlannedPacketAndPopsItUpAtTheEnd() throws Exception {
        // Shortens the planned packet's left_time to 5 seconds so the countdown ends within the
        // test.
        final RedPacketMainActivity red = redPackets(INDEX.replace("\"left_time\":\"3600\"", "\"left_time\":\"5\""));
        // Runs the service the main screen started, using its own Intent. Calling create and then
        // startCommand starts its ticking.
        ServiceController<RedCountTimeService> counter = Robolectric.buildService(RedCountTimeService.class,
                startedService(RedCountTimeService.class)).create().startCommand(0, 1);
        try {
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    // Waits for the red-packet dialog itself, because other dialogs may be the
                    // latest one while the countdown runs.
                    return ShadowDialog.getLatestDialog() instanceof RedPacketDialog
                            && ShadowDialog.getLatestDialog().isShowing();
                }
            });
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("开业大吉", ((TextView) dialog.findViewById(R.id.shop_name_tv)).getText().toString());
            assertEquals("00", text(red, R.id.minute_tv));
            // When the dialog appears the minute field reads 00 and the seconds are already under
            // 5, so the 5-second countdown has ticked.
            assertTrue(text(red, R.id.second_tv).matches("0[0-4]"));

            dialog.findViewById(R.id.redpacket_colse).performClick();
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    // Closing the dialog makes the main screen reload its index, which is its
                    // second luckymoneyindex request.
                    return api.count("luckymoneyindex") == 2;
                }
            });
            assertFalse(dialog.isShowing());
        } finally {
            // Destroys the service even when an assertion fails, so its timer does not keep
            // running into later tests.
            counter.destroy();
        }
    }
}

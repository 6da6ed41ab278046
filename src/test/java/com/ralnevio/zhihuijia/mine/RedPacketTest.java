package com.ralnevio.zhihuijia.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.account.MineCase;
import com.ralnevio.zhihuijia.activity.MyRedPacketActivity;
import com.ralnevio.zhihuijia.activity.RedPacketGetDetailActivity;
import com.ralnevio.zhihuijia.activity.RedPacketMainActivity;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;
import com.ralnevio.zhihuijia.service.RedCountTimeService;
import com.ralnevio.zhihuijia.stubs.ApiServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 抢红包：红包首页、拆红包、红包详情、我的红包 */
public class RedPacketTest extends MineCase {

    static final String INDEX = "{\"plannedlist\":[{\"id\":\"1\",\"title\":\"开业大吉\",\"description\":\"整点开抢\","
            + "\"left_time\":\"3600\",\"company_id\":\"5\"}],"
            + "\"readylist\":[{\"id\":\"21\",\"title\":\"鲜果店红包\",\"total_money\":100,\"total_count\":10,"
            + "\"actual_count\":3,\"get_flag\":0},{\"id\":\"22\",\"title\":\"超市红包\",\"total_money\":50,"
            + "\"total_count\":5,\"actual_count\":5,\"get_flag\":1}]}";

    static final String DETAIL = "{\"title\":\"鲜果店红包\",\"description\":\"新鲜水果\",\"my_money\":\"1.5\","
            + "\"total_money\":\"100\",\"total_count\":\"10\",\"actual_count\":\"4\",\"getlist\":["
            + "{\"userid\":\"7\",\"nickname\":\"阿明\",\"money\":\"1.5\",\"get_time\":\"1767225600\"}]}";

    @Test
    public void opensARedPacketAndShowsWhatWasGot() throws Exception {
        login(USER);
        home();
        api.register("luckymoneyindex", INDEX);
        AppShortcutEntity.Mapping mapping = new Gson().fromJson("{\"type\":\"9\"}", AppShortcutEntity.Mapping.class);
        HomeItemRouter.openAdvMapping(RuntimeEnvironment.getApplication(), mapping);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RedPacketMainActivity red = launch(RedPacketMainActivity.class, intent);
        assertEquals("7", waitForRequest("luckymoneyindex").param("userid"));
        ListView list = (ListView) red.findViewById(R.id.red_info_list);
        assertEquals(2, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals(str(R.string.red_packet_list_got), text(second, R.id.red_item_state_tv));
        startedService(RedCountTimeService.class);

        api.register("luckymoneyget", "");
        api.register("luckymoneydetail", DETAIL);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.time_count_iv).performClick();
        ApiServer.Request got = waitForRequest("luckymoneyget");
        assertEquals("21", got.param("id"));
        assertEquals(2, api.count("luckymoneyindex"));

        RedPacketGetDetailActivity detail = next(red, RedPacketGetDetailActivity.class);
        assertEquals("21", waitForRequest("luckymoneydetail").param("id"));
        assertEquals("鲜果店红包", text(detail, R.id.redpacket_detail_title));
        assertEquals("1.5", text(detail, R.id.redpacket_detail_money));
        assertEquals("6" + str(R.string.public_number_unit), text(detail, R.id.redpacket_detail_not_get_count));
        ListView people = ((PullToRefreshListView) detail.findViewById(R.id.redpacket_detail_listview)).getRefreshableView();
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
}

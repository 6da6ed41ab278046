/*
 * Covers the house listings end to end against the stubbed API. The list has paging and a rent
 * filter, the detail page has refresh and a phone call, and the publish form is filled through its
 * chooser pages before being submitted or refused. Removing one's own listing is covered last.
 * houses and villages build the JSON arrays that the stubbed requests return. openPublish,
 * fillPublish and choose chain the screens in the order the app opens them. Each chooser's result
 * is handed back to the publish page before the next field is filled, because later assertions
 * read values from those results.
 */
package com.ralnevio.zhihuijia.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.HouseChooseActivity;
import com.ralnevio.zhihuijia.activity.HouseDetailActivity;
import com.ralnevio.zhihuijia.activity.HouseListActivity;
import com.ralnevio.zhihuijia.activity.HousePublishActivity;
import com.ralnevio.zhihuijia.activity.HouseVillageActivity;
import com.ralnevio.zhihuijia.activity.MyHouseActivity;
import com.ralnevio.zhihuijia.activity.MyIssueActivity;
import com.ralnevio.zhihuijia.stubs.ApiServer;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import org.junit.Test;

import java.util.concurrent.Callable;

/**
 * 房产：列表与筛选、详情与电话、发布与小区、删除
 */
public class HouseTest extends ListingsCase {

    /**
     * Type 7 with id 0 routes to the house list; the detail test uses the same type with id 8 and
     * gets the detail page.
     */
    static final String LIST_HOME = "{\"type\":\"7\",\"id\":\"0\",\"parent_id\":[]}";

    /** n 条房源，id 从 first 起 */
    static String houses(int first, int n) {
        // A comma goes before every element but the first. For example, houses(11, 2) yields ids
        // 11 and 12, titles ending in 11 and 12, and rents 1011 and 1012. An n of 0 gives an empty
        // array.
        StringBuilder sb = new StringBuilder("[");
        for (int i = first; i < first + n; i++) {
            sb.append(i == first ? "" : ",").append("{\"id\":\"").append(i).append("\",\"title\":\"阳光小区两居")
                    .append(i).append("\",\"address\":\"东城区\",\"rent\":\"").append(1000 + i)
                    .append("\",\"room\":\"2\",\"housing_area\":\"80\",\"image\":\"\"}");
        }
        return sb.append("]").toString();
    }

    /** n 个小区，id 从 first 起 */
    static String villages(int first, int n) {
        // villages(1, 3) yields ids 1 to 3. Row 1 is therefore named 阳光小区2 with id 2, which
        // housecreate expects as village_id.
        StringBuilder sb = new StringBuilder("[");
        for (int i = first; i < first + n; i++) {
            sb.append(i == first ? "" : ",").append("{\"id\":\"").append(i).append("\",\"name\":\"阳光小区")
                    .append(i).append("\",\"district\":\"东城区\"}");
        }
        return sb.append("]").toString();
    }

    ListView listOf(Activity activity, int id) {
        // Unwraps the app's own pull list. Its adapter count equals the item count with no header
        // row, unlike the library list in NewsTest.
        return ((PullToRefreshList) activity.findViewById(id)).getRefreshView();
    }

    @Test
    public void houselist() throws Exception {
        home();
        api.register("houselist", houses(1, 10));
        HouseListActivity list = openFromHome(HouseListActivity.class, LIST_HOME);
        // The first load asks for page 0.
        assertEquals("0", waitForRequest("houselist").param("page"));
        ListView lv = listOf(list, R.id.house_listview);
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals("阳光小区两居1", text(lv.getChildAt(0), R.id.house_item_title));
        // Built from room 2 and housing_area 80 of the first stubbed house.
        assertEquals("2室-80平米", text(lv.getChildAt(0), R.id.house_item_type));

        api.register("houselist", houses(11, 2));
        // Two upward drags on the list. The assertions then expect a request for page 1 and the
        // two new houses appended, 10 + 2 = 12 rows.
        drag(list.findViewById(R.id.house_listview), -2000);
        drag(list.findViewById(R.id.house_listview), -2000);
        waitForCount("houselist", 2);
        assertEquals("1", api.last("houselist").param("page"));
        assertEquals(12, lv.getAdapter().getCount());

        // 租金筛选：选项来自 res/xml/rent.xml
        click(list, R.id.house_sort_money_rl);
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        final ListView options = (ListView) ((ViewGroup) pop.getContentView()).getChildAt(0);
        // The test polls until the options adapter holds six entries rather than clicking at once.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return options.getAdapter().getCount() == 6;
            }
        });
        // Option 2 must reset paging to page 0 as the third request, with min_rent 1000 and
        // max_rent 2000, and label the sort bar 1000-2000元.
        clickItem(options, 2);
        waitForCount("houselist", 3);
        ApiServer.Request req = api.last("houselist");
        assertEquals("0", req.param("page"));
        assertEquals("2000", req.param("max_rent"));
        assertEquals("1000", req.param("min_rent"));
        assertEquals("1000-2000元", text(list.getWindow().getDecorView(), R.id.house_sort_rent_tv));
    }

    @Test
    public void housedetailAndCall() throws Exception {
        home();
        // The equipment list has two entries, one with flag 1 and one with flag 0, and the grid is
        // expected to show both.
        api.register("housedetail", "{\"id\":\"8\",\"title\":\"阳光小区两居\",\"rent\":\"1500\",\"rental_mode\":\"押一付三\","
                + "\"room_type\":\"2室1厅1卫\",\"housing_area\":\"80\",\"village\":\"阳光小区\",\"address\":\"东城区\","
                + "\"link_man\":\"李女士\",\"mobile\":\"13900002222\",\"identity\":\"1\",\"collect_flag\":\"0\","
                + "\"creation_time\":\"2024-03-05 10:00:00\",\"readcount\":\"3\",\"images\":[],"
                + "\"equipment\":[{\"name\":\"空调\",\"picture\":\"\",\"flag\":\"1\"},{\"name\":\"宽带\",\"picture\":\"\",\"flag\":\"0\"}]}");
        HouseDetailActivity detail = openFromHome(HouseDetailActivity.class, "{\"type\":\"7\",\"id\":\"8\",\"parent_id\":[]}");
        assertEquals("8", waitForRequest("housedetail").param("id"));
        ViewGroup root = (ViewGroup) detail.getWindow().getDecorView();
        assertEquals("阳光小区两居", text(root, R.id.house_detail_title));
        // Rent 1500 is shown with a per-month suffix and housing_area 80 with m².
        assertEquals("1500元/月", text(root, R.id.house_detail_rent));
        assertEquals("阳光小区", text(root, R.id.house_detail_village));
        assertEquals("80m²", text(root, R.id.house_detail_housing_area));
        // With identity 1 in the response this view is visible.
        assertTrue(shown(detail.findViewById(R.id.house_detail_from_middle)));
        assertEquals(2, ((GridView) detail.findViewById(R.id.house_detail_feature_gridview)).getAdapter().getCount());

        ((PullToRefreshScrollView) detail.findViewById(R.id.house_detail_scrollview)).pullDownToRefresh();
        waitForCount("housedetail", 2);

        // The call goes through a confirm dialog. Only after confirming is an ACTION_CALL intent
        // started, with tel: followed by the listing's mobile.
        click(detail, R.id.house_detail_call_ll);
        confirmDialog();
        Intent call = nextIntent(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900002222", call.getDataString());
    }

    /** 登录后从房源列表的发布按钮进入发布页 */
    HousePublishActivity openPublish(HouseListActivity[] listOut) throws Exception {
        login(USER);
        home();
        api.register("houselist", houses(1, 2));
        HouseListActivity list = openFromHome(HouseListActivity.class, LIST_HOME);
        waitForRequest("houselist");
        clickTitleRight(list);
        if (listOut != null) {
            listOut[0] = list;
        }
        return next(list, HousePublishActivity.class);
    }

    /** 在选择页点第 position 项并把结果交回发布页 */
    void choose(HousePublishActivity pub, int clickId, int position) {
        click(pub, clickId);
        HouseChooseActivity choose = next(pub, HouseChooseActivity.class);
        clickItem(listOf(choose, R.id.provice_list), position);
        returnResult(pub, choose.getIntent(), choose);
    }

    /** 填好除租金、标题外的各项：图片、小区、户型、押付、面积、装修、朝向、楼层、设施、描述、联系人 */
    void fillPublish(HousePublishActivity pub) throws Exception {
        click(pub, R.id.house_publish_upload_img);
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        // Choosing the album starts a picker. The result intent is empty, and the one upload later
        // counted comes from the path put in ImageSelectionCache.SelectedImages.
        pop.getContentView().findViewById(R.id.publish_choose_pic_album).performClick();
        Intent pick = nextIntent(pub);
        ImageSelectionCache.SelectedImages.add(photo());
        shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, new Intent());

        api.register("villagelist", villages(1, 3));
        click(pub, R.id.house_publish_village_ll);
        HouseVillageActivity village = next(pub, HouseVillageActivity.class);
        waitForRequest("villagelist");
        // Row 1 of villages(1, 3) is the village with id 2, so the label reads 阳光小区2.
        clickItem(listOf(village, R.id.provice_list), 1);
        returnResult(pub, village.getIntent(), village);
        assertEquals("阳光小区2", text(pub.getWindow().getDecorView(), R.id.house_publish_village_tv));

        type(pub, R.id.house_publish_room_et, "2");
        type(pub, R.id.house_publish_hall_et, "1");
        type(pub, R.id.house_publish_bathroom_et, "1");
        type(pub, R.id.house_publish_bet_et, "1");
        type(pub, R.id.house_publish_pay_et, "3");
        type(pub, R.id.house_publish_area_et, "80");
        choose(pub, R.id.house_publish_renovation_type_ll, 1);
        choose(pub, R.id.house_publish_orientation_ll, 0);
        type(pub, R.id.house_publish_floor_et, "5");
        type(pub, R.id.house_publish_floor_sum_et, "18");
        GridView equipment = (GridView) pub.findViewById(R.id.house_publish_equipment_gridview);
        // The first equipment cell corresponds to furniture id 21 in the home data, sent later as
        // ["21"].
        equipment.performItemClick(equipment.getChildAt(0), 0, 0);
        click(pub, R.id.house_publish_description_ll);
        // The description page's result is delivered with code 300 and the text under the key
        // content.
        shadowOf(pub).receiveResult(nextIntent(pub), 300, new Intent().putExtra("content", "南北通透"));
        type(pub, R.id.house_publish_link_man_et, "李女士");
    }

    @Test
    public void housecreate() throws Exception {
        HouseListActivity[] list = new HouseListActivity[1];
        HousePublishActivity pub = openPublish(list);
        fillPublish(pub);
        type(pub, R.id.house_publish_rent_et, "1500");
        click(pub, R.id.house_publish_title_ll);
        // The title page's result uses code 607 and the key house_publish_title.
        shadowOf(pub).receiveResult(nextIntent(pub), 607, new Intent().putExtra("house_publish_title", "阳光小区两居"));
        api.register("housecreate", "{\"add_jifen\":5,\"add_empiric\":0}");
        clickTitleRight(pub);

        ApiServer.Request req = waitForRequest("housecreate");
        // One upload for the one selected image, sent along with housecreate.
        assertEquals(1, api.count(ApiServer.UPLOAD));
        assertEquals("7", req.param("userid"));
        // The title is sent Base64-encoded and decodes as UTF-8 to the entered text.
        assertEquals("阳光小区两居", new String(Base64.decode(req.param("title"), Base64.DEFAULT), "UTF-8"));
        assertEquals("2", req.param("village_id"));
        assertEquals("1500", req.param("rent"));
        assertEquals("2", req.param("room"));
        assertEquals("80", req.param("housing_area"));
        assertEquals("1", req.param("renovation_type"));
        assertEquals("0", req.param("orientation"));
        assertEquals("[\"21\"]", req.param("equipment"));
        // The mobile is not typed into the form; it is the logged-in user's mobile from USER.
        assertEquals("13800138000", req.param("mobile"));
        assertTrue(lastToast().startsWith("发布成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(pub).getResultCode());

        // 发布成功后列表从第一页重新加载
        shadowOf(list[0]).receiveResult(pub.getIntent(), shadowOf(pub).getResultCode(), shadowOf(pub).getResultIntent());
        waitForCount("houselist", 2);
        assertEquals("0", api.last("houselist").param("page"));
    }

    @Test
    public void housecreateRefusesEmptyRentOrTitle() throws Exception {
        HousePublishActivity pub = openPublish(null);
        fillPublish(pub);
        clickTitleRight(pub);
        assertEquals("请输入租金", lastToast());

        type(pub, R.id.house_publish_rent_et, "1500");
        clickTitleRight(pub);
        assertEquals("请输入标题", lastToast());
        // Pending work is settled first so that a late upload or housecreate would still be
        // counted.
        settle();
        assertEquals(0, api.count(ApiServer.UPLOAD) + api.count("housecreate"));
    }

    @Test
    public void villagelist() throws Exception {
        HousePublishActivity pub = openPublish(null);
        // 51 villages on the first page; the second page returns ids 52 to 55, so the list grows
        // to 55.
        api.register("villagelist", villages(1, 51));
        click(pub, R.id.house_publish_village_ll);
        HouseVillageActivity village = next(pub, HouseVillageActivity.class);
        assertEquals("0", waitForRequest("villagelist").param("page"));
        ListView lv = listOf(village, R.id.provice_list);
        assertEquals(51, lv.getAdapter().getCount());

        api.register("villagelist", villages(52, 4));
        // Scrolls to the last row before dragging so the drag reaches the end of the list.
        lv.setSelection(50);
        drag(village.findViewById(R.id.provice_list), -2000);
        drag(village.findViewById(R.id.provice_list), -2000);
        waitForCount("villagelist", 2);
        assertEquals("1", api.last("villagelist").param("page"));
        assertEquals(55, lv.getAdapter().getCount());
    }

    @Test
    public void housedelete() throws Exception {
        login(USER);
        api.register("houselist", houses(1, 3));
        MyIssueActivity issue = launch(MyIssueActivity.class);
        click(issue, R.id.my_house_item);
        MyHouseActivity mine = next(issue, MyHouseActivity.class);
        // userid 7 is the id from USER; the page lists only that user's houses.
        assertEquals("7", waitForRequest("houselist").param("userid"));
        ListView lv = listOf(mine, R.id.my_house_list_lv);
        assertEquals(3, lv.getAdapter().getCount());

        api.register("housedelete", "");
        // The long-click listener is called directly on row 0, which is house id 1.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
        confirmDialog();
        ApiServer.Request req = waitForRequest("housedelete");
        assertEquals("1", req.param("id"));
        // The delete request names the user with the key userId, whose case differs from the
        // list's userid. After success the row is dropped from the adapter, leaving 2.
        assertEquals("7", req.param("userId"));
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("删除成功", lastToast());
    }
}

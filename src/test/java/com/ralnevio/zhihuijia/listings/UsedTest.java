/*
 * Drives the second-hand listings through their screens: picking a category into a paged list,
 * showing and refreshing a detail page, publishing with picture upload and input checks, and
 * deleting from the user's own list. openPublish leaves a logged-in publish page with one picture,
 * district, condition, original price and contact filled in, and three tests start from it.
 * addPicture and enterText feed the page the activity results it would get from the album and from
 * the title and description screens. Each request is checked against canned replies registered per
 * API name.
 */
package com.ralnevio.zhihuijia.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.HouseChooseActivity;
import com.ralnevio.zhihuijia.activity.MyIssueActivity;
import com.ralnevio.zhihuijia.activity.MyUsedActivity;
import com.ralnevio.zhihuijia.activity.UsedDetailActivity;
import com.ralnevio.zhihuijia.activity.UsedFirstSortListActivity;
import com.ralnevio.zhihuijia.activity.UsedListActivity;
import com.ralnevio.zhihuijia.activity.UsedPublishActivity;
import com.ralnevio.zhihuijia.activity.UsedSecondSortListActivity;
import com.ralnevio.zhihuijia.activity.UsedpublishChooseActivity;
import com.ralnevio.zhihuijia.activity.UsedSortListActivity;
import com.ralnevio.zhihuijia.stubs.ApiServer;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicBoolean;


/**
 * 二手：分类、列表、详情、发布、删除
 */
public class UsedTest extends ListingsCase {

    /** n 条二手信息，id 从 first 起 */
    static String items(int first, int n) {
        // Builds a JSON array with ids first to first + n - 1, each priced 100 + id with an empty
        // image. items(11, 3) gives ids 11, 12 and 13 priced 111 to 113, and n of 0 gives an empty
        // array.
        StringBuilder sb = new StringBuilder("[");
        for (int i = first; i < first + n; i++) {
            sb.append(i == first ? "" : ",").append("{\"id\":\"").append(i).append("\",\"title\":\"二手手机")
                    .append(i).append("\",\"district\":\"东城区\",\"price\":\"").append(100 + i).append("\",\"image\":\"\"}");
        }
        return sb.append("]").toString();
    }

    @Test
    public void usedlist() throws Exception {
        home();
        api.register("usedlist", items(1, 10));
        UsedSortListActivity sorts = openFromHome(UsedSortListActivity.class, "{\"type\":\"8\",\"id\":\"0\",\"parent_id\":[]}");
        ListView sortList = (ListView) sorts.findViewById(R.id.used_sort_list_listview);
        GridView grid = (GridView) sortList.getChildAt(0).findViewById(R.id.used_sort_list_gridview);
        // The first cell of the first category group leads to parent_id 1, type_id 11 and the
        // title checked below.
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        UsedListActivity list = next(sorts, UsedListActivity.class);
        ApiServer.Request req = waitForRequest("usedlist");
        assertEquals("1", req.param("parent_id"));
        assertEquals("11", req.param("type_id"));
        assertEquals("0", req.param("page"));
        assertEquals("手机", title(list));
        PullToRefreshList pull = (PullToRefreshList) list.findViewById(R.id.house_listview);
        ListView lv = pull.getRefreshView();
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals("二手手机1", text(lv.getChildAt(0), R.id.used_item_title));

        api.register("usedlist", items(11, 3));
        // Two drags of -2000 trigger loading more. The second request asks for page 1, and its 3
        // items append to the first 10, giving 13.
        drag(pull, -2000);
        drag(pull, -2000);
        waitForCount("usedlist", 2);
        assertEquals("1", api.last("usedlist").param("page"));
        assertEquals(13, lv.getAdapter().getCount());
    }

    /**
     * Detail reply whose fields the test expects reformatted: the price with two decimals, the old
     * value as a condition label, parent and type names joined by a slash, the read count with a
     * suffix, and the image list counted.
     */
    static final String DETAIL = "{\"id\":\"5\",\"title\":\"九成新手机\",\"price\":\"199\",\"pre_price\":\"999\","
            + "\"creation_time\":\"2024-03-05 10:00:00\",\"readcount\":\"12\",\"old\":\"9\",\"district\":\"东城区\","
            + "\"parent_name\":\"数码\",\"type_name\":\"手机\",\"link_man\":\"王先生\",\"mobile\":\"13900001111\","
            + "\"identity\":\"0\",\"collect_flag\":\"0\",\"description\":\"自用一年\",\"userid\":\"9\","
            + "\"images\":[\"http://img.example/u/1.jpg\",\"http://img.example/u/2.jpg\"]}";

    @Test
    public void useddetail() throws Exception {
        home();
        api.register("useddetail", DETAIL);
        UsedDetailActivity detail = openFromHome(UsedDetailActivity.class, "{\"type\":\"8\",\"id\":\"5\",\"parent_id\":[]}");
        assertEquals("5", waitForRequest("useddetail").param("id"));
        assertEquals("九成新手机", text(detail.getWindow().getDecorView(), R.id.used_detail_title));
        assertEquals("199.00", text(detail.getWindow().getDecorView(), R.id.used_detail_price));
        assertEquals("九成新", text(detail.getWindow().getDecorView(), R.id.used_detail_new_or_old));
        assertEquals("数码/手机", text(detail.getWindow().getDecorView(), R.id.used_detail_type));
        assertEquals("12人浏览", text(detail.getWindow().getDecorView(), R.id.used_detail_read_count));
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.used_detail_sum_pic));
        assertTrue(shown(detail.findViewById(R.id.used_detail_from_person)));

        ((PullToRefreshScrollView) detail.findViewById(R.id.used_detail_scrollview)).pullDownToRefresh();
        // Pulling the scroll view down must send the detail request a second time.
        waitForCount("useddetail", 2);
    }

    /** 登录后从二手列表的发布按钮进入发布页，加一张图片并选好地区、成色（分类由列表带入） */
    UsedPublishActivity openPublish() throws Exception {
        login(USER);
        home();
        api.register("usedlist", items(1, 2));
        // parent_id [1,11] preselects the category, so the publish page opens already showing it.
        UsedListActivity list = openFromHome(UsedListActivity.class, "{\"type\":\"8\",\"id\":\"0\",\"parent_id\":[1,11]}");
        waitForRequest("usedlist");
        clickTitleRight(list);
        UsedPublishActivity pub = next(list, UsedPublishActivity.class);
        assertEquals("数码/手机", text(pub.getWindow().getDecorView(), R.id.used_publish_type_tv));

        addPicture(pub, photo());

        click(pub, R.id.used_publish_address_ll);
        UsedpublishChooseActivity district = next(pub, UsedpublishChooseActivity.class);
        clickItem(((PullToRefreshList) district.findViewById(R.id.provice_list)).getRefreshView(), 0);
        returnResult(pub, district.getIntent(), district);
        assertEquals("东城区", text(pub.getWindow().getDecorView(), R.id.used_publish_address_tv));

        click(pub, R.id.used_publish_new_or_old_ll);
        HouseChooseActivity old = next(pub, HouseChooseActivity.class);
        clickItem(((PullToRefreshList) old.findViewById(R.id.provice_list)).getRefreshView(), 1);
        returnResult(pub, old.getIntent(), old);
        type(pub, R.id.used_publish_pre_price_et, "999");
        type(pub, R.id.used_publish_link_man_et, "王先生");
        return pub;
    }

    /** 从相册加一张图片 */
    void addPicture(UsedPublishActivity pub, String path) {
        click(pub, R.id.used_publish_upload_img);
        // The upload button opens a popup, and its album entry starts an activity whose request is
        // captured. The OK result carries an empty intent, so the path goes into
        // ImageSelectionCache.SelectedImages before the result is delivered.
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.publish_choose_pic_album).performClick();
        Intent pick = nextIntent(pub);
        ImageSelectionCache.SelectedImages.add(path);
        shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, new Intent());
    }

    /** 标题页、描述页按确定后交回的结果 */
    void enterText(Activity pub, int clickId, int resultCode, String key, String value) {
        // Result code and extra key must match what the publish page expects: 607 with
        // house_publish_title for the title, and 300 with content for the description.
        click(pub, clickId);
        Intent request = nextIntent(pub);
        shadowOf(pub).receiveResult(request, resultCode, new Intent().putExtra(key, value));
    }

    @Test
    public void usedcreate() throws Exception {
        UsedPublishActivity pub = openPublish();
        // 改选分类：一级“数码”，二级“电脑”
        click(pub, R.id.used_publish_type_ll);
        UsedFirstSortListActivity first = next(pub, UsedFirstSortListActivity.class);
        clickItem(((PullToRefreshList) first.findViewById(R.id.provice_list)).getRefreshView(), 0);
        UsedSecondSortListActivity second = next(first, UsedSecondSortListActivity.class);
        clickItem(((PullToRefreshList) second.findViewById(R.id.provice_list)).getRefreshView(), 1);
        // Results travel back innermost first: the second-level screen returns to the first, then
        // the first returns to the publish page, giving type_id 12 below.
        returnResult(first, second.getIntent(), second);
        returnResult(pub, first.getIntent(), first);
        assertEquals("数码/电脑", text(pub.getWindow().getDecorView(), R.id.used_publish_type_tv));
        type(pub, R.id.used_publish_price_et, "199");
        enterText(pub, R.id.used_publish_title_ll, 607, "house_publish_title", "九成新手机");
        enterText(pub, R.id.used_publish_description_ll, 300, "content", "自用一年");
        api.register("usedcreate", "{\"add_jifen\":0}");
        clickTitleRight(pub);

        ApiServer.Request req = waitForRequest("usedcreate");
        assertEquals(1, api.count(ApiServer.UPLOAD));
        assertEquals("7", req.param("userid"));
        // The title is sent as Base64 of its UTF-8 bytes, so it is decoded before comparing.
        assertEquals("九成新手机", new String(Base64.decode(req.param("title"), Base64.DEFAULT), "UTF-8"));
        assertEquals("3", req.param("district_id"));
        assertEquals("199", req.param("price"));
        assertEquals("999", req.param("pre_price"));
        assertEquals("1", req.param("parent_id"));
        assertEquals("12", req.param("type_id"));
        // No mobile is typed on the page, so the expected value comes from the login.
        assertEquals("13800138000", req.param("mobile"));
        // The images parameter must name the file recorded by the single upload request.
        assertTrue(req.param("images").contains(api.last(ApiServer.UPLOAD).param("img_name")));
        assertEquals("发布成功", lastToast());
        assertTrue(pub.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pub).getResultCode());
    }

    @Test
    public void usedcreateIsNotSentWhenAPictureFailsToUpload() throws Exception {
        UsedPublishActivity pub = openPublish();
        // A copy of the photo becomes the second picture. Deleting the original after it was
        // picked makes the first upload fail while the copy uploads, so one upload is recorded.
        File second = new File(app().getCacheDir(), "second.png");
        Files.copy(new File(photo()).toPath(), second.toPath(), StandardCopyOption.REPLACE_EXISTING);
        addPicture(pub, second.getPath());
        // 第一张图片选好后被删掉了：它上传失败，第二张照常上传
        Files.delete(new File(photo()).toPath());
        type(pub, R.id.used_publish_price_et, "199");
        enterText(pub, R.id.used_publish_title_ll, 607, "house_publish_title", "九成新手机");
        enterText(pub, R.id.used_publish_description_ll, 300, "content", "自用一年");
        api.register("usedcreate", "{\"add_jifen\":0}");
        clickTitleRight(pub);

        // 上传任务依次执行：排在它们之后的任务跑完，两张的结果都已交回
        AtomicBoolean uploadsDone = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so this marker runs only
        // after both upload tasks. settle then lets their results reach the page.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> uploadsDone.set(true));
        waitUntil(uploadsDone::get);
        settle();
        assertEquals(1, api.count(ApiServer.UPLOAD));
        assertEquals("图片上传失败", lastToast());
        // A failed picture blocks the create request and keeps the page open.
        assertEquals(0, api.count("usedcreate"));
        assertFalse(pub.isFinishing());
    }

    @Test
    public void usedcreateRefusesEmptyPriceOrTitle() throws Exception {
        UsedPublishActivity pub = openPublish();
        enterText(pub, R.id.used_publish_title_ll, 607, "house_publish_title", "九成新手机");
        // With a title but no price, the price check refuses first.
        clickTitleRight(pub);
        assertEquals("请输入价格", lastToast());

        type(pub, R.id.used_publish_price_et, "199");
        // An empty title is refused once a price is present.
        enterText(pub, R.id.used_publish_title_ll, 607, "house_publish_title", "");
        clickTitleRight(pub);
        assertEquals("请输入标题", lastToast());
        settle();
        // After settling, neither an upload nor a create request may have been sent.
        assertEquals(0, api.count(ApiServer.UPLOAD) + api.count("usedcreate"));
    }

    @Test
    public void useddelete() throws Exception {
        login(USER);
        api.register("usedlist", items(1, 2));
        MyIssueActivity issue = launch(MyIssueActivity.class);
        click(issue, R.id.my_used_item);
        MyUsedActivity mine = next(issue, MyUsedActivity.class);
        assertEquals("7", waitForRequest("usedlist").param("userid"));
        ListView lv = ((PullToRefreshList) mine.findViewById(R.id.my_house_list_lv)).getRefreshView();
        assertEquals(2, lv.getAdapter().getCount());

        api.register("useddelete", "");
        // Long-pressing row 1 through its listener asks to delete id 2. After confirming, the
        // request carries userId 7 and the list shrinks to one.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(1), 1, 1);
        confirmDialog();
        ApiServer.Request req = waitForRequest("useddelete");
        assertEquals("2", req.param("id"));
        assertEquals("7", req.param("userId"));
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("删除成功", lastToast());
    }
}

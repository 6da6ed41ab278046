/*
 * Publishes in board 3 through the three editors: post, vote and event. Each test first submits an
 * incomplete form and expects a toast and no request, then fills the form and checks the create
 * request. The publish helper logs in as USER, opens the board with the entity parsed from BOARD,
 * and picks a type in the publish dialog. Screens that return a result (album, date, map) are not
 * launched: their Intent is captured with started, and receiveResult hands back a made-up result.
 * The cost page is the exception; it is launched and its real result is passed on.
 */
package com.ralnevio.zhihuijia.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ForumPublishPostActivity;
import com.ralnevio.zhihuijia.activity.DateTimeSettingActivity;
import com.ralnevio.zhihuijia.activity.GLocationMapActivity;
import com.ralnevio.zhihuijia.activity.SelPicDictionaryActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumPostMainActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumPublishCostSetActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumPublishHDActivity;
import com.ralnevio.zhihuijia.activity.forum.ForumPublishVoteActivity;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;
import com.ralnevio.zhihuijia.service.UploadImgService;
import com.ralnevio.zhihuijia.stubs.ApiServer;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** 在版块里发帖（带图片）、发起投票、发起活动；标题或内容为空被拒 */
public class ForumPublishTest extends ForumTestCase {

    /** 登录后进入版块 3，经发布按钮选择发布类型（0 主题帖、1 投票帖、2 活动帖） */
    <T extends Activity> T publish(int type, Class<T> expected) throws Exception {
        home();
        login(USER);
        api.register("bbsforumlist", "[]");
        // The board entity is built by Gson from BOARD, the same fields the home data carries for
        // board 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPostMainActivity.class)
                .putExtra(ForumPostMainActivity.FORUM_POST_INTRODUCE, new Gson().fromJson(BOARD, AppForumCategoryEntity.class));
        ForumPostMainActivity board = launch(ForumPostMainActivity.class, intent);
        waitForRequest("bbsforumlist");
        // The title bar's right button opens the dialog that lists the publish types.
        clickTitleRight(board);
        ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_time);
        // Row 0, 1 or 2 opens the post, vote or event editor; next checks that the expected class
        // was started.
        types.performItemClick(row(types, type), type, type);
        return next(board, expected);
    }

    @Test
    public void publishesAPostWithPhotosAndRefusesAnEmptyTitle() throws Exception {
        ForumPublishPostActivity post = publish(0, ForumPublishPostActivity.class);
        // The first submit happens with an empty title.
        clickTitleRight(post);
        assertEquals(post.getString(R.string.toast_forum_publicpost_title_null), lastToast());
        assertEquals(0, api.count("bbsforumcreate"));

        // 相册里选一张图
        GridView photos = (GridView) post.findViewById(R.id.forum_publish_post_gridview);
        // Clicking the first grid cell opens a popup whose album entry starts the picture chooser.
        photos.performItemClick(row(photos, 0), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.publish_choose_pic_album).performClick();
        // The chooser is only captured, not launched, so the test supplies its result itself.
        Intent pick = started(post, SelPicDictionaryActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p1.png");
        FileOutputStream out = new FileOutputStream(photo);
        // A real 40 by 30 PNG is written to the cache so the page can read the chosen file.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The chosen path is passed through the static ImageSelectionCache, not the result Intent
        // (which is null). It must therefore be added before receiveResult.
        ImageSelectionCache.SelectedImages.add(photo.getPath());
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, null);
        // After one photo is added the grid holds two cells.
        assertEquals(2, photos.getAdapter().getCount());

        type(post, R.id.forum_publish_post_title, "周末爬山");
        type(post, R.id.forum_publish_post_content, "东山集合");
        ((CheckBox) post.findViewById(R.id.check_iv)).setChecked(true);
        // Both answers are registered first: create returns id 88, and publish is then sent with
        // bbsforumid 88.
        api.register("bbsforumcreate", "{\"id\":88,\"add_jifen\":\"0\",\"add_empiric\":0}");
        api.register("bbsforumpublish", "");
        clickTitleRight(post);
        ApiServer.Request create = waitForRequest("bbsforumcreate");
        params(create, "type_id", "3", "userid", "7");
        // Title and content are sent Base64-encoded, and base64 decodes them for comparison.
        assertEquals("周末爬山", base64(create, "title"));
        assertEquals("东山集合", base64(create, "content"));
        // images is a JSON array with one entry for the single photo.
        assertEquals(1, new JSONArray(create.param("images")).length());
        params(waitForRequest("bbsforumpublish"), "bbsforumid", "88", "userid", "7");
        // A successful publish starts a service.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(post.getString(R.string.toast_forum_publicpost_send_success), lastToast());
        // The editor finishes after publishing.
        assertTrue(post.isFinishing());
    }

    @Test
    public void startsAVoteAndRefusesAnEmptyContent() throws Exception {
        ForumPublishVoteActivity vote = publish(1, ForumPublishVoteActivity.class);
        type(vote, R.id.forum_publish_vote_title, "小区起名");
        // The title is filled but the content is empty, so the content check is the one that
        // fails.
        clickTitleRight(vote);
        assertEquals(vote.getString(R.string.toast_forum_publicpost_content_null), lastToast());
        assertEquals(0, api.count("bbsvotecreate"));

        type(vote, R.id.forum_publish_vote_content, "选一个");
        click(vote, R.id.forum_publish_vote_validtime_ly);
        // The date screen answers with request code 841 and the date under "birthday", the same
        // pair used for the event times below.
        shadowOf(vote).receiveResult(started(vote, DateTimeSettingActivity.class), 841,
                new Intent().putExtra("birthday", "2099-01-01"));
        // settle lets the page redraw before the choice rows are read.
        settle();
        ListView choices = (ListView) vote.findViewById(R.id.forum_publish_vote_choices);
        String[] names = {"幸福里", "安康苑"};
        for (int i = 0; i < 2; i++) {
            // getChildAt reads the laid-out rows, so only the visible choice rows (here two) can
            // be filled this way.
            EditText desc = (EditText) choices.getChildAt(i).findViewById(R.id.forum_publish_choics_vote_item_desc);
            desc.requestFocus();
            desc.setText(names[i]);
        }
        ((CheckBox) vote.findViewById(R.id.check_iv)).setChecked(true);
        api.register("bbsvotecreate", "{\"id\":89,\"add_jifen\":\"5\",\"add_empiric\":2}");
        clickTitleRight(vote);
        ApiServer.Request sent = waitForRequest("bbsvotecreate");
        params(sent, "type_id", "3", "userid", "7");
        assertEquals("小区起名", base64(sent, "title"));
        params(sent, "vote_type", "0", "choice_type", "0");
        // choice is a JSON array with one object per option.
        JSONArray sentChoices = new JSONArray(sent.param("choice"));
        assertEquals(2, sentChoices.length());
        // Each choice title is Base64-encoded on its own, so the second one decodes to 安康苑.
        assertEquals("安康苑", new String(android.util.Base64.decode(
                sentChoices.getJSONObject(1).getString("title"), android.util.Base64.DEFAULT), "UTF-8"));
        // The toast includes add_jifen from the create answer, so 5 appears in it.
        assertTrue(lastToast(), lastToast().startsWith("发帖成功,获得5个"));
    }

    @Test
    public void startsAnEventWithItsCosts() throws Exception {
        ForumPublishHDActivity event = publish(2, ForumPublishHDActivity.class);
        type(event, R.id.forum_publish_hd_title, "周末爬山");
        type(event, R.id.forum_publish_hd_content, "东山集合");
        clickTitleRight(event);
        // With title and content filled, the missing tag is the first check that fails.
        assertEquals("请选择活动标签", lastToast());
        assertEquals(0, api.count("bbsactcreate"));

        click(event, R.id.forum_publish_hd_tag_ly);
        ListView tags = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.common_notilte_pop_list);
        // Row 1 of the tag popup is 亲子, id 22 in HOME's act_tag. It is sent later as act_type 22.
        tags.performItemClick(row(tags, 1), 1, 1);
        assertEquals("亲子", text(event, R.id.forum_publish_hd_tag_name));

        click(event, R.id.forum_publish_hd_address_ly);
        // The map answers with request code 3010 and address, latitude and longitude extras. The
        // latitude and longitude are sent as given.
        shadowOf(event).receiveResult(started(event, GLocationMapActivity.class), 3010, new Intent()
                .putExtra("DATA_SEL_ADDRESS", "东山公园").putExtra("DATA_SEL_LAT", "30.1").putExtra("DATA_SEL_LNG", "120.2"));
        click(event, R.id.forum_publish_hd_time_ly);
        shadowOf(event).receiveResult(started(event, DateTimeSettingActivity.class), 841,
                new Intent().putExtra("birthday", "2099-01-02 09:00"));
        // The second date field is filled through the same date screen and request code.
        click(event, R.id.forum_publish_hd_accendtime_ly);
        shadowOf(event).receiveResult(started(event, DateTimeSettingActivity.class), 841,
                new Intent().putExtra("birthday", "2099-01-01"));
        type(event, R.id.forum_publish_hd_account, "20");

        // 费用设置页：填一档费用后保存
        click(event, R.id.forum_publish_hd_cost_ly);
        Intent costIntent = started(event, ForumPublishCostSetActivity.class);
        // Unlike the other screens, the cost page is launched with the captured Intent, so its own
        // save code builds the result.
        ForumPublishCostSetActivity costs = launch(ForumPublishCostSetActivity.class, costIntent);
        ListView levels = (ListView) costs.findViewById(R.id.cost_list);
        // settle lets the cost list lay out its first row before getChildAt.
        settle();
        EditText money = (EditText) levels.getChildAt(0).findViewById(R.id.forum_publish_cost_item_money);
        money.requestFocus();
        money.setText("50");
        EditText count = (EditText) levels.getChildAt(0).findViewById(R.id.forum_publish_cost_item_count);
        count.requestFocus();
        count.setText("10");
        // Saving finishes the cost page and sets its result.
        clickTitleRight(costs);
        assertTrue(costs.isFinishing());
        // The cost page's result code and Intent are forwarded to the event editor as if the page
        // had returned.
        shadowOf(event).receiveResult(costIntent, shadowOf(costs).getResultCode(), shadowOf(costs).getResultIntent());
        assertEquals("已设置", text(event, R.id.forum_publish_hd_cost));

        ((CheckBox) event.findViewById(R.id.check_iv)).setChecked(true);
        api.register("bbsactcreate", "{\"id\":90,\"add_jifen\":\"0\",\"add_empiric\":0}");
        clickTitleRight(event);
        ApiServer.Request sent = waitForRequest("bbsactcreate");
        params(sent, "type_id", "3", "userid", "7", "max_count", "20", "act_type", "22",
                "latitude", "30.1", "longitude", "120.2");
        assertEquals("周末爬山", base64(sent, "title"));
        // costs is sent as plain JSON, with the amount and count kept as strings.
        assertEquals("[{\"cost\":\"50\",\"count\":\"10\"}]", sent.param("costs"));
        assertEquals(event.getString(R.string.toast_forum_publicpost_send_success), lastToast());
    }
}

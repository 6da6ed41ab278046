/*
 * Tests the one-yuan pages reached from the mine tab and from a product detail, against stubbed
 * replies. The myOneShopping helper logs in, waits for the mycount reply and opens the one-yuan
 * entry. The wins helper goes on from there to the win record list. The tests check my buy records
 * and their numbers, and my wins. They also publish a comment with text and a photo, and open past
 * comments and my own comments. Publishing checks its rule that text and a photo are both needed,
 * then uploads the photo before submitting the comment.
 */
package com.ralnevio.zhihuijia.oneyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.MyOneShoppingActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingCommentActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingCommentDetailActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingDetailActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingMyCommentActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingMyWinnerRecordActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingORecordActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingPublishCommentActivity;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.stubs.ApiServer;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** 一元购的“我的”：入口、夺宝记录、中奖记录、晒单（发表）、往期晒单与我的晒单 */
public class OneYuanMineTest extends OneYuanTestCase {

    /**
     * One won term of product 5, term 51, already received (is_received 1) and not yet commented
     * on (is_cmt 0).
     */
    static final String WINS = "[{\"prod_id\":\"5\",\"prod_name\":\"手机\",\"term_id\":\"51\",\"term_no\":\"3\","
            + "\"selected_no\":\"10000007\",\"total_count\":\"100\",\"buy_count\":\"10\",\"is_received\":1,\"is_cmt\":0}]";

    /**
     * One comment on product 5 term 51, with its text, a full picture and a thumbnail.
     */
    static final String COMMENT = "{\"id\":\"30\",\"nickname\":\"小周\",\"userid\":\"3\",\"prod_id\":\"5\",\"prod_name\":\"手机\","
            + "\"term_id\":\"51\",\"term_no\":\"3\",\"content\":\"很好用\",\"buy_count\":\"10\",\"open_number\":\"10000007\","
            + "\"pictures\":[\"http://img.example/p.png\"],\"thb_pictures\":[\"http://img.example/t.png\"]}";

    /** 登录后从“我的”页的一元购入口进入 */
    MyOneShoppingActivity myOneShopping() throws Exception {
        login(USER);
        // A oneyuan count of 2 is what makes the one-yuan entry visible on the mine tab and fills
        // its count.
        api.register("mycount", "{\"oneyuan\":2,\"cart\":0}");
        View tab = mineTab();
        waitForRequest("mycount");
        assertTrue(shown(tab.findViewById(R.id.my_oneshop_item)));
        return openFromMine(tab, R.id.my_oneshop_item, MyOneShoppingActivity.class);
    }

    @Test
    public void mineEntryOpensMyRecordsAndTheirLuckyNumbers() throws Exception {
        MyOneShoppingActivity mine = myOneShopping();
        assertEquals("2", text(mine, R.id.count_tv));

        api.register("oneyuanmybuylist", "[{\"prod_id\":5,\"term_id\":51,\"term_no\":3,\"prod_name\":\"手机\",\"total_count\":100,"
                + "\"actual_count\":40,\"buy_count\":10,\"status\":0},{\"prod_id\":6,\"term_id\":61,\"term_no\":1,"
                + "\"prod_name\":\"相机\",\"total_count\":50,\"buy_count\":5,\"status\":2,\"selcted\":{\"userid\":\"3\","
                + "\"nickname\":\"小周\",\"open_number\":\"10000009\",\"buy_count\":\"20\"}}]");
        click(mine, R.id.my_onecity_item);
        OneShoppingORecordActivity records = next(mine, OneShoppingORecordActivity.class);
        // The record list starts with type 0 and page 0; the record_in_tv tab later switches to
        // type 1.
        params(waitForRequest("oneyuanmybuylist"), "userid", "7", "type", "0", "page", "0");
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.record_all_listview)).getRefreshableView();
        // 库的下拉头之后是两条记录
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("(第3期)手机", text(item(list, 1), R.id.orecord_shop_name));
        assertEquals("小周", text(item(list, 2), R.id.winners_tv));

        api.register("oneyuanmybuydetail", "[{\"buy_no\":10000001},{\"buy_no\":10000002}]");
        // Looking at the numbers of the first record asks for its buy numbers. The dialog then
        // shows their count, 2, and a grid of the two numbers.
        item(list, 1).findViewById(R.id.orecord_look_number).performClick();
        params(waitForRequest("oneyuanmybuydetail"), "userid", "7", "prod_id", "5", "term_id", "51");
        Dialog numbers = ShadowDialog.getLatestDialog();
        assertEquals("2", text(numbers.getWindow().getDecorView(), R.id.duobao_num_tv));
        assertEquals(2, ((GridView) numbers.findViewById(R.id.number_per_Gv)).getAdapter().getCount());

        click(records, R.id.record_in_tv);
        params(waitForCount("oneyuanmybuylist", 2), "userid", "7", "type", "1", "page", "0");
    }

    /** 我的中奖记录 */
    OneShoppingMyWinnerRecordActivity wins() throws Exception {
        MyOneShoppingActivity mine = myOneShopping();
        api.register("oneyuanmygetlist", WINS);
        click(mine, R.id.my_win_item);
        OneShoppingMyWinnerRecordActivity wins = next(mine, OneShoppingMyWinnerRecordActivity.class);
        // Win records are fetched for user 7 from page 0.
        params(waitForRequest("oneyuanmygetlist"), "userid", "7", "page", "0");
        return wins;
    }

    static ListView winList(Activity wins) {
        return ((PullToRefreshList) wins.findViewById(R.id.one_shopping_mywinnerrecode_listview)).getRefreshView();
    }

    @Test
    public void myWinsListTheWonTermsAndOfferToShowThem() throws Exception {
        OneShoppingMyWinnerRecordActivity wins = wins();
        ListView list = winList(wins);
        assertEquals(1, list.getAdapter().getCount());
        View won = item(list, 0);
        assertEquals("(第3期)手机", text(won, R.id.oneshop_mywinnerrecord_proname));
        assertEquals("已领奖", text(won, R.id.oneshop_mywinnerrecord_statutxt));
        won.findViewById(R.id.oneshop_mywinnerrecord_sdbtn).performClick();
        // The share button opens the publish screen for a result, passing the product and term ids
        // as string extras.
        OneShoppingPublishCommentActivity publish = nextForResult(wins, OneShoppingPublishCommentActivity.class);
        assertEquals("5", publish.getIntent().getStringExtra("KEY_PROID"));
        assertEquals("51", publish.getIntent().getStringExtra("KEY_TERMID"));
    }

    @Test
    public void publishingACommentNeedsTextAndAPhotoAndUploadsThePhoto() throws Exception {
        OneShoppingMyWinnerRecordActivity wins = wins();
        item(winList(wins), 0).findViewById(R.id.oneshop_mywinnerrecord_sdbtn).performClick();
        OneShoppingPublishCommentActivity publish = nextForResult(wins, OneShoppingPublishCommentActivity.class);

        // Publishing with neither text nor photo, and then with text only, both stop at the same
        // toast.
        titleRight(publish);
        settle();
        assertEquals("请输入晒单内容并且添加图片!", lastToast());
        type(publish, R.id.oneshop_publish_post_content, "很好用");
        titleRight(publish);
        settle();
        assertEquals("请输入晒单内容并且添加图片!", lastToast());
        // Neither blocked try uploads anything or submits a comment.
        assertEquals(0, api.count(ApiServer.UPLOAD) + api.count("oneyuansubmitcmt"));

        GridView photos = (GridView) publish.findViewById(R.id.oneshop_publish_post_gridview);
        // Tapping the first grid cell opens the photo-source popup, and its album choice starts a
        // picker for a result.
        photos.performItemClick(item(photos, 0), 0, 0);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.publish_choose_pic_album).performClick();
        Intent album = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The chosen photo is handed over through the shared selection list before the result is
        // delivered, and the grid then grows to two entries.
        ImageSelectionCache.SelectedImages.add(photo());
        shadowOf(publish).receiveResult(album, Activity.RESULT_OK, new Intent());
        assertEquals(2, photos.getAdapter().getCount());

        api.register("oneyuansubmitcmt", "{\"id\":40,\"add_jifen\":\"5\",\"add_empiric\":\"2\"}");
        titleRight(publish);
        // Submitting first uploads the photo and then sends the comment that refers to the
        // uploaded name.
        ApiServer.Request upload = waitForRequest(ApiServer.UPLOAD);
        ApiServer.Request sent = waitForRequest("oneyuansubmitcmt");
        params(sent, "userid", "7", "prodid", "5", "termid", "51");
        // The comment text is sent Base64-encoded and decodes back to the typed UTF-8 text.
        assertEquals("很好用", new String(Base64.decode(sent.param("content"), Base64.DEFAULT), "UTF-8"));
        assertEquals("upload/107/share/" + upload.param("img_name"),
                new JSONArray(sent.param("images")).getJSONObject(0).getString("url"));
        // The success toast reports the points and experience from the reply, here 5 and 2.
        assertEquals("发帖成功,获得5个" + CurrencyLabels.pointsLabel + "增加2经验", lastToast());

        returnResult(publish, wins);
        // Once the result returns to the win list, the won term's share button is hidden.
        assertFalse(shown(item(winList(wins), 0).findViewById(R.id.oneshop_mywinnerrecord_sdbtn)));
    }

    /** 相册里选中的一张照片 */
    static String photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a small 40 × 30 PNG into the cache dir so the upload has a real image file to
            // read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void pastCommentsOfAnItemOpenTheirDetail() throws Exception {
        api.register("oneyuandetail", String.format(OneYuanListTest.DETAIL, 0));
        api.register("oneyuanbuylist", "[]");
        OneShoppingDetailActivity detail = fromHome("{\"type\":\"10\",\"id\":\"5\"}", OneShoppingDetailActivity.class);
        waitForRequest("oneyuanbuylist");
        ListView buyers = ((PullToRefreshListView) detail.findViewById(R.id.one_shopping_detail_buyerlist)).getRefreshableView();
        api.register("oneyuancmtlist", "[" + COMMENT + "]");
        // The past-comments entry sits in the detail header, which is row 1 after the library's
        // pull header.
        item(buyers, 1).findViewById(R.id.one_shopping_detail_old_menu_ll).performClick();
        OneShoppingCommentActivity comments = next(detail, OneShoppingCommentActivity.class);
        // Past comments are listed by product id from page 0.
        params(waitForRequest("oneyuancmtlist"), "prodid", "5", "page", "0");

        ListView list = ((PullToRefreshList) comments.findViewById(R.id.one_shopping_comment_listview)).getRefreshView();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("很好用", text(item(list, 0), R.id.oneshop_comment_item_content));
        list.performItemClick(item(list, 0), 0, 0);
        OneShoppingCommentDetailActivity shown = next(comments, OneShoppingCommentDetailActivity.class);
        assertEquals("(第3期)手机", text(shown, R.id.oneshop_comment_detail_title));
        // The comment detail shows the term, the winning number and the comment text from the list
        // item.
        assertEquals("中奖号码: 10000007", text(shown, R.id.oneshop_comment_detail_ended_term_no));
        assertEquals("很好用", text(shown, R.id.oneshop_comment_detail_info));
    }

    @Test
    public void myCommentsListWhatIShowedAndOpenItAsMine() throws Exception {
        MyOneShoppingActivity mine = myOneShopping();
        api.register("oneyuanmycmtlist", "[" + COMMENT + "]");
        click(mine, R.id.my_showorder_item);
        OneShoppingMyCommentActivity my = next(mine, OneShoppingMyCommentActivity.class);
        // My comments are fetched for user 7 from page 0.
        params(waitForRequest("oneyuanmycmtlist"), "userid", "7", "page", "0");
        ListView list = ((PullToRefreshList) my.findViewById(R.id.one_shopping_mycomment_listview)).getRefreshView();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("(第3期)手机", text(item(list, 0), R.id.oneshop_mycomment_item_prodname));
        list.performItemClick(item(list, 0), 0, 0);
        OneShoppingCommentDetailActivity shown = next(my, OneShoppingCommentDetailActivity.class);
        // The nickname expected here differs from the one in COMMENT, so opening from my comments
        // does not show that comment's nickname.
        assertEquals("阿明", text(shown, R.id.oneshop_comment_detail_nickname));
        assertEquals("很好用", text(shown, R.id.oneshop_comment_detail_info));
    }
}

/*
 * Takes an order in status 6 to its evaluation screen and submits a review. Submission is refused
 * while quality has no rating. Star taps then set both scores. A photo chosen through the album
 * popup is uploaded, and only then is outshopcmtsubmit sent with the scores, the Base64 content
 * and the uploaded image path. The photo reaches the screen through
 * ImageSelectionCache.SelectedImages, which is filled before the picker result is delivered.
 */
package com.ralnevio.zhihuijia.takeaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.SelPicDictionaryActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayOrderDetailsActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayOrderEvaluationActivity;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** 已完成的订单 -> 评价：未评分不提交；评分、内容和一张照片一起提交（上传后 outshopcmtsubmit） */
public class TakeawayEvaluationTest extends TakeawayTestCase {

    @Test
    public void submitsTheRatingWithAPhoto() throws Exception {
        login(USER);
        api.register("outshopcmtsubmit", "{\"add_jifen\":3,\"add_empiric\":2}");
        TakeAwayOrderDetailsActivity details = openOrder(4, 6);
        // An order in status 6 offers evaluation on its detail button, the state TakeawayOrderTest
        // ends in.
        assertEquals("评价订单", text(details, R.id.tv_commit_btn));
        click(details, R.id.tv_commit_btn);
        TakeAwayOrderEvaluationActivity eval = launch(TakeAwayOrderEvaluationActivity.class,
                shadowOf(details).getNextStartedActivityForResult().intent);

        clickTitleRight(eval);
        assertEquals("请对商品质量做出评分!", lastToast());

        ((ViewGroup) eval.findViewById(R.id.quality_start_layout)).getChildAt(4).performClick();
        ((ViewGroup) eval.findViewById(R.id.service_start_layout)).getChildAt(3).performClick();
        // Tapping child 3, the fourth star, shows 8.0: each star counts two points here, so the
        // fifth quality star tapped above is sent as 10.
        assertEquals("8.0分", text(eval, R.id.tv_service_score));
        type(eval, R.id.et_takeaway_order_discuss, "送得很快");

        // 加一张照片：添加图 -> 相册 -> 选图页返回
        GridView photos = (GridView) eval.findViewById(R.id.takeaway_order_post_gridview);
        // Position 0 is the add tile; clicking it opens a popup whose album entry starts the
        // picker.
        photos.performItemClick(null, 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.publish_choose_pic_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(eval).getNextStartedActivityForResult();
        assertEquals(SelPicDictionaryActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The result below carries no intent, so the picked path reaches the screen only through
        // this cache.
        ImageSelectionCache.SelectedImages.add(photo());
        shadowOf(eval).receiveResult(pick.intent, Activity.RESULT_OK, null);
        // The one picked photo plus the add tile make 2.
        assertEquals(2, photos.getAdapter().getCount());

        clickTitleRight(eval);
        waitForRequest("outshopcmtsubmit");
        // Exactly one upload, for the one photo, happens before the review is sent.
        assertEquals(1, api.count("uploadify"));
        assertEquals("900", api.last("outshopcmtsubmit").param("orderid"));
        assertEquals("10", api.last("outshopcmtsubmit").param("quality_score"));
        assertEquals("8", api.last("outshopcmtsubmit").param("transit_score"));
        assertEquals("送得很快", new String(Base64.decode(api.last("outshopcmtsubmit").param("content"), Base64.DEFAULT)));
        JSONArray images = new JSONArray(api.last("outshopcmtsubmit").param("images"));
        // The image URL is the uploaded file's img_name under a fixed prefix, which ties the two
        // requests together.
        assertEquals("upload/107/share/" + api.last("uploadify").param("img_name"), images.getJSONObject(0).getString("url"));
        // The toast reports add_jifen 3 and add_empiric 2 from the registered reply.
        assertEquals("获得3积分2经验", lastToast());
        assertTrue(eval.isFinishing());
    }

    /** 相册里的一张照片 */
    private static String photo() throws Exception {
        // Writes a real 40 by 30 PNG to a temp file so the picked path points to a readable image;
        // the path is what the cache holds.
        File file = File.createTempFile("meal", ".png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }
}

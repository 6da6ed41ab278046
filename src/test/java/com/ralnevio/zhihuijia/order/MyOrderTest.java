/*
 * Covers the order list and what can be done from it. OrderTestCase helpers open the list from a
 * number and canned order JSON, and open an order's details. Each test registers its answer before
 * the click that sends the request, confirms through the latest dialog's yes button, then checks
 * the parameters sent, the toast and the next screen. The evaluation test also goes through the
 * photo picker, feeding in a PNG written to the cache directory through the shared
 * ImageSelectionCache list.
 */
package com.ralnevio.zhihuijia.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.CancelOrderResultActivity;
import com.ralnevio.zhihuijia.activity.EvaluateOrderActivity;
import com.ralnevio.zhihuijia.activity.MyOrderActivity;
import com.ralnevio.zhihuijia.activity.OrderQRCodeActivity;
import com.ralnevio.zhihuijia.activity.OrderSubmitActivity;
import com.ralnevio.zhihuijia.activity.WebViewActivity;
import com.ralnevio.zhihuijia.stubs.ApiServer;
import com.ralnevio.zhihuijia.utils.ImageSelectionCache;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** 我的订单：列表与加载更多、订单详情与取消、确认收货、长按删除、到店订单二维码、查看物流、评价（带照片） */
public class MyOrderTest extends OrderTestCase {

    @Test
    public void listsOrdersAndLoadsMore() throws Exception {
        // A first page of ten orders; the idle scroll event below should make the list fetch the
        // next page.
        MyOrderActivity my = openOrders(2, orders(10));
        ListView list = list(my);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("果园1", ((TextView) list.getChildAt(0).findViewById(R.id.info_title_tv)).getText().toString());

        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The list is its own scroll listener, so the idle event is fed to it directly; a second
        // OrderLists request shows more was loaded.
        waitUntil(() -> api.count("OrderLists") == 2);
        settle();
        assertEquals("1", api.last("OrderLists").param("page"));
        // The second page, sent as page 1, is appended: 10 + 10 = 20 rows.
        assertEquals(20, list.getAdapter().getCount());
    }

    @Test
    public void orderDetailsAndCancel() throws Exception {
        MyOrderActivity my = openOrders(2, "[" + order(41, 0, "alipay", 0) + "]");
        OrderSubmitActivity details = openDetails(my, 0);
        assertEquals("订单号: NO41", ((TextView) details.findViewById(R.id.order_number_tv)).getText().toString());
        assertEquals("张三", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());

        click(details, R.id.rtv);// 标题栏“取消订单”
        CancelOrderResultActivity cancel = next(details, CancelOrderResultActivity.class);
        // Submitting before the agreement box is ticked is refused with a toast; once it is
        // ticked, submitting asks for confirmation in a dialog.
        click(cancel, R.id.cancel_submit_tv);
        assertEquals("您是否已阅读并同意以上内容", lastToast());
        ((CheckBox) cancel.findViewById(R.id.cancel_result_cb)).setChecked(true);
        click(cancel, R.id.cancel_submit_tv);
        // Registered before yes, which sends the cancel request.
        api.register("cancelorder", "{\"order_desc\":\"取消申请已提交\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        params(waitForRequest("cancelorder"), "userid", "9", "orderid", "41");
        assertEquals("取消申请已提交", lastToast());
        Intent back = shadowOf(cancel).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), back.getComponent().getClassName());
        // The cancel screen goes back to the order list with the code extra set to 2.
        assertEquals(2, back.getIntExtra("code", 0));
    }

    @Test
    public void confirmsReceipt() throws Exception {
        MyOrderActivity my = openOrders(3, "[" + order(51, 0, "alipay", 0) + "]");
        list(my).getChildAt(0).findViewById(R.id.sure_iv).performClick();
        api.register("Upgradeorders", "{\"add_jifen\":10,\"add_empiric\":0}");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Confirming receipt of order 51 sends orderstatus 6.
        params(waitForRequest("Upgradeorders"), "userid", "9", "orderid", "51", "orderstatus", "6");
        assertTrue(lastToast(), lastToast().startsWith(my.getString(R.string.toast_my_order_sign_in_success)));
        // The toast joins the success text with the points from add_jifen, here 10.
        assertTrue(lastToast(), lastToast().endsWith("赠送10积分"));
        // The confirmed order leaves the list, which drops to empty.
        assertEquals(0, list(my).getAdapter().getCount());
    }

    @Test
    public void deletesAnOrderByLongPress() throws Exception {
        MyOrderActivity my = openOrders(1, "[" + order(45, 0, "alipay", 0) + "]");
        list(my).getChildAt(0).findViewById(R.id.item_parent_ll).performLongClick();
        api.register("DelOrder", "\"\"");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Order ids are sent as an array of quoted strings, here 45.
        assertEquals("[\"45\"]", waitForRequest("DelOrder").param("orderid"));
        settle();
        assertEquals(0, list(my).getAdapter().getCount());
    }

    @Test
    public void showsTheQrCodeOfAPaidStoreOrder() throws Exception {
        MyOrderActivity my = openOrders(2, "[" + order(61, 1, "alipay", 0) + "]");
        OrderSubmitActivity details = openDetails(my, 0);
        click(details, R.id.orcode_layout);
        // Registered after the click but before the QR screen is taken with next.
        api.register("createorderqrcode", "{\"qrcode_data\":\"order:61\"}");
        OrderQRCodeActivity qr = next(details, OrderQRCodeActivity.class);
        params(waitForRequest("createorderqrcode"), "userid", "9", "orderid", "61");
        ImageView code = (ImageView) qr.findViewById(R.id.order_qr_code_iv);
        // A bitmap on the image view shows the qrcode_data was drawn as an image.
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
    }

    @Test
    public void showsTheLogisticsOfAShippedOrder() throws Exception {
        MyOrderActivity my = openOrders(3, "[" + order(71, 0, "alipay", 0) + "]");
        OrderSubmitActivity details = openDetails(my, 0);
        assertEquals("物流编号: YT123", ((TextView) details.findViewById(R.id.logistics_number_tv)).getText().toString());
        click(details, R.id.logistics_number_tv);
        WebViewActivity web = next(details, WebViewActivity.class);
        String uri = web.getIntent().getStringExtra("uri_key");
        // The logistics page URL carries the courier type and the tracking number YT123 shown in
        // the details.
        assertTrue(uri, uri.endsWith("express.php?type=yuantong&postid=YT123"));
    }
    @Test
    public void evaluatesAFinishedOrderWithAPhoto() throws Exception {
        MyOrderActivity my = openOrders(4, "[" + order(81, 0, "alipay", 0) + "]");
        OrderSubmitActivity details = openDetails(my, 0);
        ExpandableListView goods = (ExpandableListView) details.findViewById(R.id.lv_pay_order);
        goods.measure(0, 0);
        // Laid out by hand so the rows exist; child 1 is the first goods row under the shop
        // header, here the apple.
        goods.layout(0, 0, 480, 2000);
        goods.getChildAt(1).findViewById(R.id.order_goods_evaluate).performClick();
        EvaluateOrderActivity evaluate = next(details, EvaluateOrderActivity.class);
        assertEquals("苹果", ((TextView) evaluate.findViewById(R.id.introduce_titel_tv)).getText().toString());

        GridView photos = (GridView) evaluate.findViewById(R.id.evaluate_imags_grid);
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 800);
        // The first grid cell opens a popup, and its album button starts a picker for a result.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.publish_choose_pic_album).performClick();
        Intent album = shadowOf(evaluate).getNextStartedActivityForResult().intent;
        // The pick is simulated by adding a file path to the shared selection list before
        // delivering RESULT_OK; the grid then holds the photo plus one more cell, 2 in all.
        ImageSelectionCache.SelectedImages.add(photo());
        shadowOf(evaluate).receiveResult(album, Activity.RESULT_OK, new Intent());
        assertEquals(2, photos.getAdapter().getCount());

        type(evaluate, R.id.evaluate_edittext, "很新鲜");
        // Child 4 of each star row is clicked for all four ratings; the request is expected to
        // carry quality_score 10.
        for (int id : new int[]{R.id.quality_start_layout, R.id.serve_start_layout, R.id.logistics_start_layout, R.id.cost_start_layout}) {
            ((ViewGroup) evaluate.findViewById(id)).getChildAt(4).performClick();
        }
        api.register("prodsubmitcomment", "{\"add_jifen\":5,\"add_empiric\":0}");
        click(evaluate, R.id.post_comment_ib);
        // The upload is awaited before the comment; the comment's images JSON must name the
        // uploaded file's img_name in its url.
        ApiServer.Request upload = waitForRequest(ApiServer.UPLOAD);
        ApiServer.Request sent = waitForRequest("prodsubmitcomment");
        params(sent, "userid", "9", "orderid", "81", "orderlineid", "31", "quality_score", "10");
        assertEquals("很新鲜", new String(Base64.decode(sent.param("content"), Base64.DEFAULT), "UTF-8"));
        ApiServerAsserts.contains(new JSONArray(sent.param("images")).getJSONObject(0).getString("url"), upload.param("img_name"));
        // The toast reports the points from add_jifen, here 5.
        assertEquals("评论成功 ,获取5分", lastToast());
    }

    /** 相册里选中的一张照片 */
    static String photo() throws Exception {
        // Writes a real 40×30 PNG to the cache directory so the selected path points to a
        // decodable image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}

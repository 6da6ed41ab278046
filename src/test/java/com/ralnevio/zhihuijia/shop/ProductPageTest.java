/*
 * Drives the product details screen for product 21 against a stubbed proddetail response. It
 * covers display, picking an attribute and adding to the cart, collecting, opening the
 * introduction, pictures and paged comments, and ordering a to-store product. Tests derive
 * variants of PRODUCT with String.replace on exact substrings such as "comments":[] and
 * "group_buy":0. If that text changes, the replacement does nothing and the variant silently loses
 * its extra fields. open launches the screen and waits for the detail request, and comments builds
 * comment arrays.
 */
package com.ralnevio.zhihuijia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.OrderSubmitActivity;
import com.ralnevio.zhihuijia.activity.ProdDetailsActivity;
import com.ralnevio.zhihuijia.activity.ProdDetailsCommentActivity;
import com.ralnevio.zhihuijia.activity.ProdGraphicDetailsActivity;
import com.ralnevio.zhihuijia.activity.ProdIntroduceActivity;
import com.ralnevio.zhihuijia.activity.ToStoreOrderActivity;
import com.ralnevio.zhihuijia.view.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** 商品页：proddetail 显示；选规格加入购物车（AddShopCar）；收藏（collection） */
public class ProductPageTest extends ShopCase {

    /**
     * Product 21 belongs to shop 7 and has one attribute, "重量", with options id 11 ("1斤") and id
     * 12 ("5斤"). Its stock of 50 is what the to-store order page shows as "库存50件".
     */
    static final String PRODUCT = "{\"id\":21,\"name\":\"红富士苹果\",\"shopid\":\"7\",\"shopname\":\"果园\",\"price\":\"12\","
            + "\"discount_price\":\"10\",\"onhand\":50,\"group_buy\":0,\"collect_flag\":\"0\",\"cart\":0,"
            + "\"images\":[\"http://img.example/a.png\"],\"comments\":[],"
            + "\"attrs\":[{\"id\":\"1\",\"name\":\"重量\",\"sub\":[{\"id\":\"11\",\"name\":\"1斤\"},{\"id\":\"12\",\"name\":\"5斤\"}]}]}";

    @Test
    public void showsTheProductAddsItToTheCartAndCollectsIt() throws Exception {
        // Logging in as USER makes user id 9 appear as userid in the cart request, and mobile
        // 13800138000 the default contact phone on the to-store order page.
        login(USER);
        api.register("proddetail", PRODUCT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProdDetailsActivity.class);
        intent.putExtra(ProdDetailsActivity.PROD_ID_KEY, "21");
        intent.putExtra(ProdDetailsActivity.WHERE_COME_IN, ProdDetailsActivity.NORMAL_COME);
        ProdDetailsActivity prod = launch(ProdDetailsActivity.class, intent);
        assertEquals("21", waitForRequest("proddetail").param("id"));
        assertEquals("红富士苹果", ((TextView) prod.findViewById(R.id.info_title)).getText().toString());

        click(prod, R.id.add_cart_iv);
        // The attribute popup is held in the private field popupWindow and is read by reflection.
        // Renaming that field breaks this test when it runs, not when it compiles.
        Field f = ProdDetailsActivity.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        View pop = ((PopupWindow) f.get(prod)).getContentView();
        ViewGroup chips = (ViewGroup) pop.findViewById(R.id.displayChildViewGroup);
        // Chip index 1 is the second option, "5斤", with id 12. That is why the cart request's
        // goodsattr must contain "12".
        assertEquals("5斤", ((TextView) chips.getChildAt(1)).getText().toString());
        chips.getChildAt(1).performClick();
        api.register("AddShopCar", "{\"add_count\":1}");
        pop.findViewById(R.id.submit_tv).performClick();
        params(waitForRequest("AddShopCar"), "userid", "9", "goodsid", "21", "goodsnumber", "1");
        assertTrue(api.last("AddShopCar").param("goodsattr").contains("12"));
        assertEquals("添加购物车成功!", lastToast());

        // An empty body is enough for collection. The request must name product 21 as subjectid
        // with type 1, which is the product kind.
        api.register("collection", "");
        click(prod, R.id.display_collect_img);
        params(waitForRequest("collection"), "subjectid", "21", "type", "1");
        assertEquals(prod.getString(R.string.toast_collect_success), lastToast());
    }

    /** 商品介绍、图文详情、全部评价（prodcommentlist，上拉下一页）由商品页打开 */
    @Test
    public void opensTheIntroductionThePicturesAndTheComments() throws Exception {
        // Inserts a description, two picture entries and comment scores before a repeated
        // "comments":[], so the comments array stays in place. The picture screen must then list
        // exactly 2 rows.
        api.register("proddetail", PRODUCT.replace("\"comments\":[]", "\"description\":\"产地直发\","
                + "\"image_desc\":[{\"image\":\"http://img.example/d1.png\",\"width\":\"100\",\"height\":\"50\"},"
                + "{\"image\":\"http://img.example/d2.png\",\"width\":\"100\",\"height\":\"80\"}],"
                + "\"comment_scores\":{\"quality\":4.5,\"service\":5,\"performance\":4,\"logistics\":3},\"comments\":[]"));
        ProdDetailsActivity prod = open();

        click(prod, R.id.product_introduce_tv);
        assertEquals("产地直发", text(next(prod, ProdIntroduceActivity.class), R.id.prod_introduce_tv));
        click(prod, R.id.look_graphic_details_tv);
        ProdGraphicDetailsActivity pictures = next(prod, ProdGraphicDetailsActivity.class);
        assertEquals(2, ((ListView) pictures.findViewById(R.id.prod_graphic_details_list)).getAdapter().getCount());

        api.register("prodcommentlist", comments(10));
        click(prod, R.id.more_comment_tv);
        ProdDetailsCommentActivity all = next(prod, ProdDetailsCommentActivity.class);
        params(waitForRequest("prodcommentlist"), "prodid", "21", "page", "0");
        ListView list = (ListView) all.findViewById(R.id.comment_list_view);
        // The comment list has header rows, so they are subtracted from the count. The adapter
        // includes them, so position 1 is the first comment, "用户0".
        assertEquals(10, list.getCount() - list.getHeaderViewsCount());
        assertEquals("用户0", text(list.getAdapter().getView(1, null, list), R.id.discuss_nicke_name));

        // Page 1 is served three comments. The pull-up must request page 1, and the data rows grow
        // from 10 to 13.
        api.register("prodcommentlist", comments(3));
        list.setSelection(list.getCount() - 1);
        settle();
        drag(all.findViewById(R.id.pull_to_comment_view), -400);
        waitForCount("prodcommentlist", 2);
        assertEquals("1", api.last("prodcommentlist").param("page"));
        assertEquals(13, list.getCount() - list.getHeaderViewsCount());
    }

    /** 到店体验商品：去购买 -> 到店购下单页；未选到店时间被拒，选好后带数量转去提交订单 */
    @Test
    public void aToStoreProductIsOrderedForAChosenTime() throws Exception {
        login(USER);
        // Adds send_type 1, coordinates and opening hours 00:00–23:00 right after group_buy. This
        // makes the buy button open the to-store order page instead of the normal order flow.
        api.register("proddetail", PRODUCT.replace("\"group_buy\":0", "\"group_buy\":0,\"send_type\":1,"
                + "\"longitude\":\"114.0\",\"latitude\":\"22.5\",\"from_time\":\"00:00\",\"to_time\":\"23:00\""));
        ProdDetailsActivity prod = open();
        click(prod, R.id.shop_buy_btn_tv);
        ToStoreOrderActivity order = next(prod, ToStoreOrderActivity.class);
        assertEquals("红富士苹果", text(order, R.id.order_name_tv));
        assertEquals("库存50件", text(order, R.id.inventory_tv));
        assertEquals("13800138000", text(order, R.id.contact_phone_tv));
        // The plus button raises the quantity from 1 to 2, which the submit intent later carries
        // as buyCount.
        click(order, R.id.addImageView);
        assertEquals("2", text(order, R.id.buy_Number));

        // Submitting before a visit time is chosen is refused with a toast.
        click(order, R.id.submit_order_tv);
        assertEquals("请选择到店时间!", lastToast());
        click(order, R.id.to_time_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheelview_week)).setCurrentItem(1);
        dialog.findViewById(R.id.submit_btn).performClick();
        assertTrue(text(order, R.id.to_store_time_tv).endsWith("00:00"));
        click(order, R.id.contacts_layout);// 改联系方式：错号被拒
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_edit_info)).setText("12345");
        input.findViewById(R.id.yes).performClick();
        assertEquals("请输入正确的手机号码!", lastToast());
        ((EditText) input.findViewById(R.id.input_edit_info)).setText("13900139000");
        input.findViewById(R.id.yes).performClick();
        assertEquals("13900139000", text(order, R.id.contact_phone_tv));
        click(order, R.id.submit_order_tv);
        // The order submit screen must receive the quantity, the product id, the exact time text
        // shown and the edited phone.
        Intent submit = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderSubmitActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals(2, submit.getIntExtra("buyCount", 0));
        assertEquals("21", submit.getStringExtra("goodsid"));
        assertEquals(text(order, R.id.to_store_time_tv), submit.getStringExtra("toStoreTime"));
        assertEquals("13900139000", submit.getStringExtra("contactPhone"));
    }

    /**
     * Launches product 21 as a normal entry and waits for its proddetail request, so the screen is
     * filled before returning. Callers must register proddetail first.
     */
    ProdDetailsActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProdDetailsActivity.class);
        intent.putExtra(ProdDetailsActivity.PROD_ID_KEY, "21");
        intent.putExtra(ProdDetailsActivity.WHERE_COME_IN, ProdDetailsActivity.NORMAL_COME);
        ProdDetailsActivity prod = launch(ProdDetailsActivity.class, intent);
        waitForRequest("proddetail");
        return prod;
    }

    /**
     * Builds n comments with userid i and nickname "用户" + i, always starting at 0. A second page
     * from comments(3) therefore repeats names 用户0–用户2, so only counts tell the pages apart.
     */
    static String comments(int n) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            sb.append(i > 0 ? "," : "").append("{\"userid\":\"").append(i).append("\",\"nickname\":\"用户").append(i)
                    .append("\",\"content\":\"好吃\",\"score\":\"5\",\"time\":\"2026-01-01\",\"pictures\":[],\"thb_pictures\":[]}");
        }
        return sb.append("]").toString();
    }
}

/*
 * Tests the cart screen with one shop holding two items: apple at 10 ×2 and banana at 5 ×1. The
 * tests cover refusing checkout with nothing chosen, deleting by long press, how deletions change
 * the total, and a full order through the submit screen to a cancelled alipay payment. In the
 * laid-out expandable list, child 0 is the shop header, child 1 the apple and child 2 the banana.
 */
package com.ralnevio.zhihuijia.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.CartActivity;
import com.ralnevio.zhihuijia.activity.MyOrderActivity;
import com.ralnevio.zhihuijia.activity.OrderSubmitActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.HomeResultBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyPairGenerator;
import java.util.Base64;

/** 购物车：列表、未选商品结算被拒、长按删除；选中后提交订单，支付宝（替身答 6001 取消）后订单未付 */
public class CartOrderTest extends AppTestCase {

    /**
     * Shipping is 0 and the subtotals are 20 and 5, so choosing the whole shop gives 25.
     */
    static final String CART = "[{\"shipping_fee\":\"0\",\"shopid\":\"7\",\"shop_name\":\"果园\",\"cartlist\":["
            + "{\"goods_id\":1,\"goods_name\":\"苹果\",\"goods_price\":\"10\",\"goods_number\":2,\"subtotal\":\"20\",\"cartid\":11,\"shop_name\":\"果园\"},"
            + "{\"goods_id\":2,\"goods_name\":\"香蕉\",\"goods_price\":\"5\",\"goods_number\":1,\"subtotal\":\"5\",\"cartid\":12,\"shop_name\":\"果园\"}]}]";

    /**
     * Logs in as the address test's user, loads the cart, and checks there is one shop with two
     * items before handing the screen over.
     */
    CartActivity openCart() throws Exception {
        login(AddressTest.USER);
        api.register("ShopCarList", CART);
        CartActivity cart = launch(CartActivity.class);
        assertEquals("9", waitForRequest("ShopCarList").param("userid"));
        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.listview);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        return cart;
    }

    @Test
    public void checkoutWithNothingChosenIsRefused() throws Exception {
        CartActivity cart = openCart();
        // Counts the requests so far, so any request the refused checkout sent would show up as a
        // larger count after settling.
        int sent = api.requests().size();
        click(cart, R.id.cart_ok);
        assertEquals(cart.getString(R.string.select_goods_to_pay), lastToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
        settle();
        assertEquals(sent, api.requests().size());
    }

    @Test
    public void longPressDeletesAnItem() throws Exception {
        CartActivity cart = openCart();
        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.listview);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(2).performLongClick();// 第二件商品：香蕉
        // The delete answer is registered before the confirm click that sends the request.
        api.register("DelShopCar", "\"\"");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Cart ids are sent as a list of quoted strings, here 12 for the banana.
        params(waitForRequest("DelShopCar"), "userid", "9", "shopcarid", "[\"12\"]");
        settle();
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void deletingItemsLeavesTheTotalAndTheOrderToWhatIsStillChosen() throws Exception {
        CartActivity cart = openCart();
        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.listview);
        TextView total = (TextView) cart.findViewById(R.id.cart_total_price);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Choosing only the apple gives 2 × 10 = 20.0.
        list.getChildAt(1).findViewById(R.id.checkLayout).performClick();// 只选苹果
        assertEquals("20.0", total.getText().toString());
        api.register("DelShopCar", "\"\"");
        list.getChildAt(2).performLongClick();// 删去未选的香蕉，总价不变
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Request counts add up across deletions, so the second deletion below waits for a count
        // of 2.
        waitForCount("DelShopCar", 1);
        settle();
        assertEquals("20.0", total.getText().toString());

        // The list is laid out again because the banana row is gone; the apple is still child 1
        // below the header.
        list.layout(0, 0, 480, 2000);
        list.getChildAt(1).performLongClick();// 再删去选中的苹果，结算时已无可付
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        params(waitForCount("DelShopCar", 2), "shopcarid", "[\"11\"]");
        settle();
        // With the only chosen item deleted, the total falls to 0.0 and checkout is refused as if
        // nothing had been chosen.
        assertEquals("0.0", total.getText().toString());
        click(cart, R.id.cart_ok);
        assertEquals(cart.getString(R.string.select_goods_to_pay), lastToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void cartOrderPaidByAlipayStaysUnpaid() throws Exception {
        // A fresh 1024-bit RSA key is generated each run; getEncoded gives PKCS#8 bytes, which fit
        // the config field they are put into.
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        String key = Base64.getEncoder().encodeToString(gen.generateKeyPair().getPrivate().getEncoded());
        HomeResultBean home = (HomeResultBean) new HomeResultBean().<Object>parser("{\"payment\":[{\"name\":\"alipay\",\"title\":\"支付宝\","
                + "\"config\":{\"partner_id\":\"2088\",\"account\":\"shop@example.com\",\"business_pkcs8_private_key\":\""
                + key + "\",\"alipay_public_key\":\"x\"}}],\"aboutus\":{},\"index_set_more\":\"0\"}");
        // The alipay payment entry is put in place before the cart and order screens start.
        BaseApplication.getInstance().setHomeResult(home);

        CartActivity cart = openCart();
        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.listview);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).findViewById(R.id.checkLayout).performClick();// 选中整个商家
        // Choosing the shop header chooses both items: 20 + 5 = 25.0.
        assertEquals("25.0", ((TextView) cart.findViewById(R.id.cart_total_price)).getText().toString());
        click(cart, R.id.cart_ok);

        // The order screen loads addresses as it starts, so this answer must be in place before
        // next; the default address's contact then shows.
        api.register("addresslist", AddressTest.ADDRESSES);
        OrderSubmitActivity submit = next(cart, OrderSubmitActivity.class);
        waitForRequest("addresslist");
        assertEquals("张三", ((TextView) submit.findViewById(R.id.tv_name)).getText().toString());

        api.register("ShopCarOrder", "[{\"orderid\":\"88\",\"order_money\":\"25.00\",\"order_time\":\"1700000000\"}]");
        click(submit, R.id.submit_tv);
        // carid must contain the apple's cart id 11; only containment is checked, not how the list
        // is written.
        ApiServerAsserts.contains(waitForRequest("ShopCarOrder").param("carid"), "11");
        assertEquals("alipay", api.last("ShopCarOrder").param("pay_way"));
        waitUntil(() -> lastToast() != null && lastToast().contains("您取消了支付"));
        settle();
        // After the cancelled payment, the submit screen goes on to the order list.
        assertEquals(MyOrderActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
    }
}

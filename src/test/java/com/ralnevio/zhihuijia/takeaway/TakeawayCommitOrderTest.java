/*
 * Checks the path from cart to order. An empty cart never leaves the shop screen. An order without
 * an address is refused before any outaddorder request is sent. Once an address is picked in the
 * manager, the order is sent and the app moves to the success page. The picked address comes back
 * when the manager's finishing result is fed into the confirmation activity's shadow by hand.
 */
package com.ralnevio.zhihuijia.takeaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayAddressManagerActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayCommitOrderActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayOrderSuccedActivity;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayShopMainActivity;
import com.ralnevio.zhihuijia.data.database.TakeawayShopcartDB;
import com.ralnevio.zhihuijia.view.IListView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** 店铺购物车 -> 提交订单（outaddorder）：空购物车、未选地址不下单；选地址（outaddresslist）后下单成功 */
public class TakeawayCommitOrderTest extends TakeawayTestCase {

    @Test
    public void refusesAnEmptyCart() throws Exception {
        login(USER);
        TakeAwayShopMainActivity shop = openShop(501, "粤菜馆");
        click(shop, R.id.takeaway_shopmenu_bottommenu_ok);
        assertEquals("请至少选择一件商品", lastToast());
        // A null next activity proves that the empty-cart check stopped navigation as well as
        // showing the message.
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void commitsTheCartToTheChosenAddress() throws Exception {
        login(USER);
        locateAt(22.55, 113.92);
        api.register("outaddresslist", "[{\"address_id\":76,\"contact\":\"小周\",\"mobile\":\"13800138000\","
                + "\"address\":\"科技园\",\"detailaddr\":\"3栋502\",\"latitude\":\"22.55\",\"longitude\":\"113.91\"}]");
        api.register("outaddorder", "{\"orderid\":900,\"orderno\":\"T900\",\"order_status\":3,"
                + "\"order_time\":\"2024-05-01 12:00:00\",\"order_money\":\"25\"}");
        TakeAwayCommitOrderActivity commit = commitOrder(502);
        // The fee shown comes from the shop's shipping_fee of 3 in TakeawayTestCase.shop.
        assertEquals("3元", text(commit, R.id.tv_postage_money));

        // 未选地址不下单
        click(commit, R.id.tv_commit_order_btn);
        assertEquals("请选择配送地址!", lastToast());
        // A count of zero proves the missing address was caught before any request was sent.
        assertEquals(0, api.count("outaddorder"));

        click(commit, R.id.llayout_add_address);
        ShadowActivity.IntentForResult pick = shadowOf(commit).getNextStartedActivityForResult();
        TakeAwayAddressManagerActivity manager = launch(TakeAwayAddressManagerActivity.class, pick.intent);
        // The user id 21 comes from the logged-in USER reply.
        assertEquals("21", waitForRequest("outaddresslist").param("userid"));
        IListView addresses = (IListView) manager.findViewById(R.id.address_lv);
        assertEquals(1, data(addresses).getCount());
        // Tapping the only row selects it and finishes the manager, which is why its result can be
        // read in the next steps.
        addresses.performItemClick(null, 0, 0);
        assertTrue(manager.isFinishing());
        shadowOf(commit).receiveResult(pick.intent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        // The label is the picked row's address and detailaddr fields joined with no separator.
        assertEquals("科技园3栋502", text(commit, R.id.tv_address));

        click(commit, R.id.tv_commit_order_btn);
        waitForRequest("outaddorder");
        assertEquals("502", api.last("outaddorder").param("shopid"));
        // cash is the name of the only payment entry in the home data built by
        // TakeawayTestCase.home.
        assertEquals("cash", api.last("outaddorder").param("pay_way"));
        assertEquals("小周", new String(Base64.decode(api.last("outaddorder").param("consignee"), Base64.DEFAULT)));
        // The cart is sent as a JSON array: the one dish added, id 11, goes with its count as the
        // string "1".
        JSONArray prods = new JSONArray(api.last("outaddorder").param("prods"));
        assertEquals(11, prods.getJSONObject(0).getInt("id"));
        assertEquals("1", prods.getJSONObject(0).getString("count"));

        TakeAwayOrderSuccedActivity done = next(commit, TakeAwayOrderSuccedActivity.class);
        assertEquals(1, data((IListView) done.findViewById(R.id.lv_order_number)).getCount());
        // After a successful order, the stored cart for shop 502 is emptied.
        assertTrue(TakeawayShopcartDB.getInstance(RuntimeEnvironment.getApplication()).queryAll("502").isEmpty());
    }
}

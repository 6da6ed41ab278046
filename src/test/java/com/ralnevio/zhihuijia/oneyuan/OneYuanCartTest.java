/*
 * Tests the one-yuan flow from adding to the cart through paying from the balance, against stubbed
 * API replies. The main helper logs in and opens the one-yuan main screen from a home type-10
 * shortcut. The cart helpers open the cart from that screen with a given cart list. Each test
 * checks the request parameters and the totals, counts and messages on the screens that follow.
 * The failing cases cover a term that sold out while in the cart, and a balance too low to pay.
 */
package com.ralnevio.zhihuijia.oneyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.MyMoneyRechargeActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingMainActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingOrderPayActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingOrderSuccedActivity;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingShopCartActivity;
import com.ralnevio.zhihuijia.location.CurrencyLabels;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** 一元购：加入清单、清单（改数量、删除、结算）与余额支付 */
public class OneYuanCartTest extends OneYuanTestCase {

    /**
     * Two cart entries: cart 3 holds 10 of a phone term with 60 left, and cart 4 holds 5 of a
     * camera term with 50 left. The planned count equals the bought count in both.
     */
    static final String CART = "[{\"cartid\":3,\"prod_id\":5,\"term_id\":51,\"term_no\":3,\"prod_name\":\"手机\","
            + "\"total_count\":100,\"left_count\":60,\"buy_count\":10,\"planned_count\":10},"
            + "{\"cartid\":4,\"prod_id\":6,\"term_id\":61,\"term_no\":1,\"prod_name\":\"相机\","
            + "\"total_count\":50,\"left_count\":50,\"buy_count\":5,\"planned_count\":5}]";

    /** 登录后从首页进入一元购 */
    OneShoppingMainActivity main() throws Exception {
        login(USER);
        api.register("oneyuanopenlist", OPEN);
        api.register("oneyuanendlist", "[]");
        // An empty id in a type-10 shortcut opens the one-yuan main screen instead of a product
        // detail.
        OneShoppingMainActivity main = fromHome("{\"type\":\"10\",\"id\":\"\"}", OneShoppingMainActivity.class);
        waitForRequest("oneyuanopenlist");
        return main;
    }

    /** 一元购首页右上角进入清单 */
    OneShoppingShopCartActivity cart(OneShoppingMainActivity main) throws Exception {
        return cart(main, CART);
    }

    OneShoppingShopCartActivity cart(OneShoppingMainActivity main, String cartList) throws Exception {
        api.register("oneyuancartlist", cartList);
        click(main, R.id.one_shopping_main_cart_right);
        OneShoppingShopCartActivity cart = next(main, OneShoppingShopCartActivity.class);
        // Opening the cart always fetches the cart list for the logged-in user, whose id 7 the
        // test checks.
        params(waitForRequest("oneyuancartlist"), "userid", "7");
        return cart;
    }

    @Test
    public void addsToTheCartChangesAndDeletesItemsAndGoesToPay() throws Exception {
        OneShoppingMainActivity main = main();
        api.register("oneyuanaddcart", "");
        GridView open = (GridView) main.findViewById(R.id.one_shopping_main_open_gridview);
        item(open, 0).findViewById(R.id.open_add_cart).performClick();
        // Adding the first open item sends its prod_id 5, term_id 51 and a buy_count of 10 that
        // comes from the stubbed open list.
        params(waitForRequest("oneyuanaddcart"), "userid", "7", "prod_id", "5", "term_id", "51", "buy_count", "10");
        assertEquals(str(R.string.toast_add_cart_success), lastToast());

        OneShoppingShopCartActivity cart = cart(main);
        ListView list = (ListView) cart.findViewById(R.id.shop_cart_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("手机", text(item(list, 0), R.id.orecord_shop_name));
        assertEquals("共2件商品", text(cart, R.id.account_count_tv));
        // The total is the sum of the buy counts, 10 + 5 = 15; one tap on add raises the first
        // entry to 11 and the total to 16.
        assertEquals("15", text(cart, R.id.account_money_tv));
        item(list, 0).findViewById(R.id.cart_add_iv).performClick();
        assertEquals("16", text(cart, R.id.account_money_tv));

        api.register("oneyuandelcart", "");
        // Deleting runs through the long-click listener and a confirmation dialog, whose positive
        // button sends the delete.
        list.getOnItemLongClickListener().onItemLongClick(list, item(list, 1), 1, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Cart ids are sent as a JSON array, here only [4] for the second row.
        params(waitForRequest("oneyuandelcart"), "userid", "7", "cartids", "[4]");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("共1件商品", text(cart, R.id.account_count_tv));

        api.register("oneyuanupdatecarts", "");
        api.register("mybalance", "{\"money\":\"100.00\"}");
        click(cart, R.id.close_an_account);
        // Settling pushes the changed quantity first, here cart 3 raised to 11. The pay screen
        // total is then 11 coins, since only that entry remains.
        params(waitForRequest("oneyuanupdatecarts"), "carts", "[{\"cart_id\":3,\"buy_count\":11}]");
        OneShoppingOrderPayActivity pay = next(cart, OneShoppingOrderPayActivity.class);
        assertEquals("合计 : 11" + CurrencyLabels.coinLabel, text(pay, R.id.count_money_tv));
    }

    @Test
    public void aTermSoldOutWhileInTheCartShowsNoneLeftToBuy() throws Exception {
        OneShoppingShopCartActivity cart = cart(main(), CART.replace(
                "\"left_count\":60,\"buy_count\":10", "\"left_count\":0,\"buy_count\":0"));
        ListView list = (ListView) cart.findViewById(R.id.shop_cart_list);
        // The quantity field shows 0 and the row explains that it was adjusted to what is left.
        assertEquals("0", text(item(list, 0), R.id.cart_reduce_et));
        assertEquals("本期仅剩0人次可参与,已自动为您调整", text(item(list, 0), R.id.remd_tv));
    }

    @Test
    public void paysFromTheBalanceAndShowsWhatWasJoined() throws Exception {
        OneShoppingShopCartActivity cart = cart(main());
        api.register("mybalance", "{\"money\":\"100.00\"}");
        click(cart, R.id.close_an_account);
        // With no quantity changed, settling does not send an update request before opening the
        // pay screen.
        assertEquals(0, api.count("oneyuanupdatecarts"));
        OneShoppingOrderPayActivity pay = next(cart, OneShoppingOrderPayActivity.class);
        params(waitForRequest("mybalance"), "userid", "7", "show_all", "0");
        // The balance reply 100.00 is shown without its decimals, and the count is the 2 cart
        // entries.
        assertEquals("(账户余额:100" + CurrencyLabels.coinLabel + ")", text(pay, R.id.me_balance_tv));
        assertEquals("2件", text(pay, R.id.buy_number_tv));

        api.register("oneyuanorder", "{\"order_no\":\"OY1\",\"order_id\":\"1\",\"order_fee\":15,\"buy_list\":["
                + "{\"prod_id\":5,\"prod_name\":\"手机\",\"term_id\":51,\"buy_count\":10,\"status\":1},"
                + "{\"prod_id\":6,\"prod_name\":\"相机\",\"term_id\":61,\"buy_count\":5,\"status\":2}]}");
        click(pay, R.id.submit_pay_tv);
        // Paying from the balance sends both cart ids as [3,4] with pay_way balance.
        params(waitForRequest("oneyuanorder"), "userid", "7", "pay_way", "balance", "cartids", "[3,4]");
        OneShoppingOrderSuccedActivity done = next(pay, OneShoppingOrderSuccedActivity.class);
        ListView joined = (ListView) done.findViewById(R.id.show_attend_list);
        assertEquals(2, joined.getAdapter().getCount());
        assertEquals("10人次", text(item(joined, 0), R.id.buy_number));
        // Only the second joined item, whose status is 2 rather than 1, shows the reminder text.
        assertTrue(shown(item(joined, 1).findViewById(R.id.remd_info_tv)));
        assertEquals("您成功参与了以下夺宝", text(done, R.id.pay_succed_item1));
    }

    @Test
    public void lowBalanceOffersARechargeAndARefusedOrderIsReported() throws Exception {
        OneShoppingShopCartActivity cart = cart(main());
        api.register("mybalance", "{\"money\":\"5\"}");
        click(cart, R.id.close_an_account);
        OneShoppingOrderPayActivity pay = next(cart, OneShoppingOrderPayActivity.class);
        waitForRequest("mybalance");
        // A balance of 5 against a total of 15 shows the no-money area.
        assertTrue(shown(pay.findViewById(R.id.nomoney_show_layout)));
        click(pay, R.id.prepaid_money_tv);
        Intent recharge = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyMoneyRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen is asked for the shortfall, 15 − 5 = 10.
        assertEquals("10", recharge.getStringExtra("oneshop_recharge_moeny"));

        // Registers a failure reply with code 501 and a message, so the order is refused.
        api.register("oneyuanorder", "501", "余额不足");
        click(pay, R.id.submit_pay_tv);
        waitForRequest("oneyuanorder");
        assertEquals("抱歉,支付失败!", lastToast());
        // A refused payment only shows a toast; the pay screen stays open for another try.
        assertEquals(false, pay.isFinishing());
    }
}

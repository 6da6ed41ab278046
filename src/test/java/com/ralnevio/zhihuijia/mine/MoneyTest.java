/*
 * Covers My Balance: the summary from mybalancecount, a recharge that creates a weixin deposit
 * order but cannot pay, and a points exchange followed by its records. money() logs in, registers
 * the balance reply and opens the screen, so both tests start from the same state. BALANCE sets
 * 300 points at an exchange rate of 100, which the exchange test depends on.
 */
package com.ralnevio.zhihuijia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.account.MineCase;
import com.ralnevio.zhihuijia.activity.MyMoneyActivity;
import com.ralnevio.zhihuijia.activity.MyMoneyExchangeActivity;
import com.ralnevio.zhihuijia.activity.MyMoneyExchangeResultActivity;
import com.ralnevio.zhihuijia.activity.MyMoneyRechargeActivity;
import com.ralnevio.zhihuijia.location.CurrencyLabels;
import com.ralnevio.zhihuijia.stubs.ApiServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 我的余额：余额统计、充值（微信未安装，不付款）、积分兑换与兑换记录 */
public class MoneyTest extends MineCase {

    /**
     * balance 25.5 shows as "25.50", lucky_amount as "3.5" and deposit_amount 50 as "50.0", so the
     * fields are formatted differently.
     */
    static final String BALANCE = "{\"balance\":25.5,\"lucky_amount\":3.5,\"deposit_amount\":50,\"cost_amount\":28,"
            + "\"points\":300,\"exchange_rate\":100}";

    private MyMoneyActivity money() throws Exception {
        login(USER);
        api.register("mybalancecount", BALANCE);
        MyMoneyActivity money = openFromMine(mineTab(), R.id.my_money_item, MyMoneyActivity.class);
        assertEquals("7", waitForRequest("mybalancecount").param("userid"));
        return money;
    }

    @Test
    public void showsTheBalanceAndRechargesUnpaidThroughWeixin() throws Exception {
        MyMoneyActivity money = money();
        assertEquals("25.50", text(money, R.id.count_money_tv));
        assertEquals("3.5", text(money, R.id.my_money_tv));
        assertEquals("50.0", text(money, R.id.my_recharge_tv));
        assertTrue(shown(money.findViewById(R.id.rlayout_exchange)));

        click(money, R.id.input_iv);
        MyMoneyRechargeActivity recharge = next(money, MyMoneyRechargeActivity.class);
        // Submitting before any amount is chosen only toasts.
        click(recharge, R.id.bottom_bar_view);
        assertEquals("请选择充值金额", lastToast());
        assertEquals(1, ((ListView) recharge.findViewById(R.id.pay_way_list)).getAdapter().getCount());
        // Cell 5, the sixth, holds the field for a custom amount; typing 30 there chooses that
        // amount.
        GridView amounts = (GridView) recharge.findViewById(R.id.select_rechMoney_gv);
        ((EditText) amounts.getChildAt(5).findViewById(R.id.input_money_et)).setText("30");
        // A deposit order with weixin payment parameters, enough for the app to try to start
        // payment.
        api.register("depositorder", "{\"order_id\":9,\"order_fee\":\"30\",\"weixin\":{\"appid\":\"wx1\","
                + "\"partnerid\":\"p1\",\"prepayid\":\"pp1\",\"noncestr\":\"n1\",\"timestamp\":\"1\",\"sign\":\"s1\"}}");
        click(recharge, R.id.bottom_bar_view);
        ApiServer.Request sent = waitForRequest("depositorder");
        assertEquals("weixin", sent.param("pay_way"));
        assertEquals("30", sent.param("money"));
        // No weixin client is installed in the test environment, so the app toasts instead of
        // paying, and the balance is not reloaded (still one mybalancecount request).
        assertEquals("您还未安装微信客户端，请先下载安装!", lastToast());
        assertEquals(1, api.count("mybalancecount"));
    }

    @Test
    public void exchangesPointsForMoneyAndListsTheRecords() throws Exception {
        MyMoneyActivity money = money();
        click(money, R.id.rlayout_exchange);
        MyMoneyExchangeActivity exchange = next(money, MyMoneyExchangeActivity.class);
        type(exchange, R.id.input_exchange_et, "150");
        click(exchange, R.id.exchange_submit_tv);
        // 150 points is rejected with a toast and no exchange request is sent.
        assertTrue(lastToast().startsWith("请按兑换规则重新输入"));
        assertEquals(0, api.count("exchange"));

        // The reply after exchanging 200 points: balance 25.5+2=27.5 and points 300-200=100.
        api.register("exchange", "{\"balance\":27.5,\"points\":100}");
        type(exchange, R.id.input_exchange_et, "200");
        click(exchange, R.id.exchange_submit_tv);
        ApiServer.Request sent = waitForRequest("exchange");
        assertEquals("0", sent.param("change_type"));
        // 200 points at rate 100 gives amount 2, and change_type 0 is sent.
        assertEquals("2", sent.param("amount"));
        // The result appears in a popup window, read through the latest popup Robolectric
        // recorded.
        assertEquals("您已兑换2" + CurrencyLabels.coinLabel, text(shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView(), R.id.get_tv));

        // One record, matching the exchange just made.
        api.register("exchangelist", "[{\"time\":\"2026-05-01 10:00\",\"type\":0,\"bal_amount\":2,\"poi_amount\":200}]");
        click(exchange, R.id.exchange_record_iv);
        MyMoneyExchangeResultActivity records = next(exchange, MyMoneyExchangeResultActivity.class);
        waitForRequest("exchangelist");
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.result_pullto_lv)).getRefreshableView();
        // The adapter count includes the header and footer views, so they are subtracted to count
        // data rows.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}

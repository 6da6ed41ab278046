/*
 * Checks the Mine tab fed by one mycount reply: order badges, cart, points, balance, sign-in state
 * and experience, then opens the sign-in and points-lottery web pages. Labels are built from
 * CurrencyLabels, so the test follows the configured point and coin names.
 */
package com.ralnevio.zhihuijia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.account.MineCase;
import com.ralnevio.zhihuijia.activity.WebViewActivity;
import com.ralnevio.zhihuijia.location.CurrencyLabels;

import org.junit.Test;

/** “我的”页：我的统计、签到与积分抽奖网页 */
public class MineTabTest extends MineCase {

    /**
     * signed 1 shows as "今日已签到", sign_count 5 as "已签到5天", and empiric over empiric_max as
     * "30/100".
     */
    static final String COUNT = "{\"order1\":2,\"order2\":0,\"order3\":1,\"order4\":0,\"order5\":0,\"cart\":3,"
            + "\"score\":\"120\",\"balance\":\"12.5\",\"outorder\":0,\"oneyuan\":0,\"sign_count\":5,\"signed\":1,"
            + "\"empiric\":30,\"empiric_max\":100,\"level_name\":\"新手\"}";

    @Test
    public void showsTheCountsAndOpensTheSignInPage() throws Exception {
        login(USER);
        api.register("mycount", COUNT);
        View tab = mineTab();
        assertEquals("7", waitForRequest("mycount").param("userid"));
        assertEquals("2", text(tab, R.id.payment_number_tv));
        // order2 is 0 and this badge is hidden rather than showing 0.
        assertFalse(shown(tab.findViewById(R.id.sendout_number_tv)));
        assertEquals("1", text(tab, R.id.reveiving_number_tv));
        assertEquals("3", text(tab, R.id.cart_count_number_tv));
        assertEquals(CurrencyLabels.pointsLabel + ":120", text(tab, R.id.jifen_number_tv));
        assertEquals("12.5" + CurrencyLabels.coinLabel, text(tab, R.id.my_money_tv));
        assertEquals("今日已签到", text(tab, R.id.my_sign_tv));
        assertEquals("已签到5天", text(tab, R.id.sign_number_day));
        assertEquals("30/100", text(tab, R.id.mine_jy_label));

        WebViewActivity sign = openFromMine(tab, R.id.my_sign_tv, WebViewActivity.class);
        // Only the end of the URL is checked, with accid 107 and userid 7; the lottery URL names
        // the user member_id instead.
        assertTrue(sign.getIntent().getStringExtra("uri_key").endsWith("user_signin.php?accid=107&userid=7"));
        assertEquals("签到", text(sign, R.id.ctv));
        WebViewActivity lottery = openFromMine(tab, R.id.my_jifen_item, WebViewActivity.class);
        assertTrue(lottery.getIntent().getStringExtra("uri_key").endsWith("jf_lottery.php?accid=107&member_id=7"));
    }
}

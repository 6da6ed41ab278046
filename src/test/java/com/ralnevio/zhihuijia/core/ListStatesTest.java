/*
 * Drives the my-coupons screen through its list and empty states against the stub API. A
 * one-coupon reply fills the list. Two pull-to-refresh drags with an empty reply first clear the
 * rows and then bring up the empty layout with its reload button. Reload is then tried with the
 * network removed and restored. The couponlist request count orders every step: the test waits for
 * the count to reach its expected value before settling and asserting. message reads the empty
 * layout's prompt text.
 */
package com.ralnevio.zhihuijia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.account.MineCase;
import com.ralnevio.zhihuijia.activity.MineCouponActivity;
import com.ralnevio.zhihuijia.view.EmptyLayout;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * 列表与空状态（我的优惠券）：下拉刷新重新加载第 0 页；列表为空时显示“暂无数据”和“重新加载”，
 * 重新加载在没有网络时显示网络错误且不发请求，有网络时再次请求。
 */
public class ListStatesTest extends MineCase {

    /**
     * A JSON array with one coupon, so the adapter reports exactly one row. The same reply is
     * registered again at the end to refill the list.
     */
    static final String COUPON = "[{\"id\":51,\"coupon_name\":\"满50减5\",\"money\":\"5\",\"type\":0,\"required_money\":\"50\","
            + "\"from_time\":\"2026-01-01\",\"to_time\":\"2026-12-31\",\"shopid\":0,\"shopname\":\"平台\"}]";

    @Test
    public void pullDownReloadsAndAnEmptyListOffersAReload() throws Exception {
        login(USER);
        api.register("couponlist", COUPON);
        MineCouponActivity coupons = openFromMine(mineTab(), R.id.my_coupon_item, MineCouponActivity.class);
        waitForRequest("couponlist");
        PullToRefreshList pull = (PullToRefreshList) coupons.findViewById(R.id.coupon_listview);
        EmptyLayout empty = (EmptyLayout) coupons.findViewById(R.id.empty_layout);
        assertEquals(1, pull.getRefreshView().getAdapter().getCount());
        assertFalse(shown(empty));

        // From here on couponlist answers with an empty array until COUPON is registered again.
        api.register("couponlist", "[]");
        // A 1200-pixel drag triggers a refresh. Each refresh is a new couponlist request, so the
        // count goes from 1 to 2.
        drag(pull, 1200);
        waitUntil(() -> api.count("couponlist") == 2);
        settle();
        assertEquals("0", api.last("couponlist").param("page"));
        // The first empty reply only clears the rows. The empty layout is checked after a second
        // empty reply, which brings the count to 3.
        assertEquals(0, pull.getRefreshView().getAdapter().getCount());
        drag(pull, 1200);
        waitUntil(() -> api.count("couponlist") == 3);
        settle();
        assertTrue(shown(empty));
        assertFalse(shown(pull));
        assertEquals(str(R.string.views_empty_no_data), message(empty));
        Button reload = empty.getErrorBtn();
        assertTrue(shown(reload));
        assertEquals(str(R.string.views_empty_button), reload.getText().toString());

        ConnectivityManager manager = (ConnectivityManager) coupons.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        // Keeps the current network info so it can be restored after the offline step.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        // With no active network, reload must show the network-error text and send nothing, so the
        // count below stays at 3.
        network.setActiveNetworkInfo(null);
        reload.performClick();
        settle();
        assertEquals(str(R.string.views_empty_network_error), message(empty));
        assertEquals(3, api.count("couponlist"));

        // With the network restored and a one-coupon reply, the same button sends request 4. That
        // request carries userid 7 from the logged-in user and page 0, and it refills one row.
        network.setActiveNetworkInfo(connected);
        api.register("couponlist", COUPON);
        reload.performClick();
        assertEquals("7", waitForRequest("couponlist").param("userid"));
        assertEquals("0", api.last("couponlist").param("page"));
        assertEquals(1, pull.getRefreshView().getAdapter().getCount());
    }

    /** 空状态布局显示的提示文字 */
    static String message(EmptyLayout empty) {
        // Button extends TextView and the reload button is also a child, so buttons are skipped.
        // The first other text view is returned, or null if there is none.
        for (int i = 0; i < empty.getChildCount(); i++) {
            View child = empty.getChildAt(i);
            if (child instanceof TextView && !(child instanceof Button)) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }
}

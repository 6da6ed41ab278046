/*
 * Opens My Coupons, checks the coupon list request, builds the first row and takes that coupon.
 * COUPONS holds one coupon with money and type 0 and one with discount and type 1, so both shapes
 * go through the adapter. Taking the first coupon sends its id and removes it from the list.
 */
package com.ralnevio.zhihuijia.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.account.MineCase;
import com.ralnevio.zhihuijia.activity.MineCouponActivity;
import com.ralnevio.zhihuijia.stubs.ApiServer;
import com.ralnevio.zhihuijia.view.listview.PullToRefreshList;

import org.junit.Test;

/** 我的优惠券：可领取的优惠券列表，领取一张 */
public class CouponTest extends MineCase {

    static final String COUPONS = "[{\"id\":51,\"coupon_name\":\"满50减5\",\"money\":\"5\",\"type\":0,\"required_money\":\"50\","
            + "\"from_time\":\"2026-01-01\",\"to_time\":\"2026-12-31\",\"shopid\":0,\"shopname\":\"平台\"},"
            + "{\"id\":52,\"coupon_name\":\"九折券\",\"discount\":9,\"type\":1,\"required_money\":\"0\","
            + "\"from_time\":\"2026-01-01\",\"to_time\":\"2026-12-31\",\"shopid\":3,\"shopname\":\"鲜果店\"}]";

    @Test
    public void listsCouponsAndTakesOne() throws Exception {
        login(USER);
        api.register("couponlist", COUPONS);
        api.register("couponrequest", "");
        MineCouponActivity coupons = openFromMine(mineTab(), R.id.my_coupon_item, MineCouponActivity.class);
        ApiServer.Request sent = waitForRequest("couponlist");
        // ctype 0 is requested along with the user id 7.
        assertEquals("0", sent.param("ctype"));
        assertEquals("7", sent.param("userid"));
        ListView list = ((PullToRefreshList) coupons.findViewById(R.id.coupon_listview)).getRefreshView();
        assertEquals(2, list.getAdapter().getCount());
        // A null convertView makes the adapter build a new row, so this works whether or not the
        // list has laid out its children.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("满50减5", text(first, R.id.coupon_name));
        // A coupon not yet taken shows "立即领取" on its button.
        assertEquals("立即领取", text(first, R.id.coupon_use_btn));

        // The button on this row sends couponrequest with coupon id 51.
        first.findViewById(R.id.coupon_use_btn).performClick();
        assertEquals("51", waitForRequest("couponrequest").param("couponid"));
        // The taken coupon leaves the list, leaving one row.
        assertEquals(1, list.getAdapter().getCount());
    }
}

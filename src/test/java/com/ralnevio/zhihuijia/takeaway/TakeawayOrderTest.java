/*
 * Opens the order list filtered to status 3, enters an order in status 5 and confirms receipt.
 * Confirming goes through a dialog and sends outorderstatus with orderstatus 6. The detail button
 * then offers evaluation, which is the state TakeawayEvaluationTest starts from.
 */
package com.ralnevio.zhihuijia.takeaway;

import static org.junit.Assert.assertEquals;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayOrderDetailsActivity;

import org.junit.Test;

/** 首页"外卖订单"入口 -> 订单列表（outorderlist）-> 订单详情 -> 确认收货（outorderstatus） */
public class TakeawayOrderTest extends TakeawayTestCase {

    @Test
    public void listsOrdersAndConfirmsTheReceipt() throws Exception {
        login(USER);
        api.register("outorderstatus", "{\"add_jifen\":5,\"add_empiric\":0,\"finish_time\":\"2024-05-01 12:40:00\"}");
        TakeAwayOrderDetailsActivity details = openOrder(3, 5);
        assertEquals("21", api.last("outorderlist").param("userid"));
        assertEquals("粤菜馆", text(details, R.id.tv_to_store));
        assertEquals("收货人: 小周", text(details, R.id.tv_consignee));

        click(details, R.id.tv_commit_btn);
        // Nothing is sent until the dialog's confirm button is clicked.
        confirmDialog();
        waitForRequest("outorderstatus");
        assertEquals("900", api.last("outorderstatus").param("orderid"));
        // Confirming receipt moves the order from status 5 to 6.
        assertEquals("6", api.last("outorderstatus").param("orderstatus"));
        assertEquals("评价订单", text(details, R.id.tv_commit_btn));
    }
}

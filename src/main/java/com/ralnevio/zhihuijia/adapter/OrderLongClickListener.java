/*
 * Reports a long press on an order row to the adapter's long-click listener, with the row position
 * and order id captured at bind time.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

/**
 * 订单长按事件监听器
 */
public class OrderLongClickListener implements View.OnLongClickListener
{
    final OrderAdapter adapter;

    private int position;

    private String orderId;

    public OrderLongClickListener(OrderAdapter adapter, int position, String orderId)
    {
        this.adapter = adapter;
        this.position = position;
        this.orderId = orderId;
    }

    @Override
    public boolean onLongClick(View v)
    {
        // The adapter's long-click listener must be set before any long press reaches this line.
        adapter.orderLongClickListener.onOrderLongClick(position, orderId);
        // Returning false reports the long press as not consumed.
        return false;
    }
}

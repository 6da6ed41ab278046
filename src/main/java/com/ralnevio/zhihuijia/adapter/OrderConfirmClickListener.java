/*
 * Forwards a tap on an order's confirm icon to the adapter's confirm listener, with the row
 * position and order id captured at bind time.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;

/**
 * 订单确认收货
 */
public class OrderConfirmClickListener implements View.OnClickListener
{
    final OrderAdapter adapter;

    private int position;

    private String orderId;

    public OrderConfirmClickListener(OrderAdapter adapter, int position, String orderId)
    {
        this.adapter = adapter;
        this.position = position;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v)
    {
        // The field is read at click time, and a tap does nothing while it is null.
        if (this.adapter.confirmListener != null)
        {
            this.adapter.confirmListener.onConfirm(this.position, this.orderId);
        }
    }
}

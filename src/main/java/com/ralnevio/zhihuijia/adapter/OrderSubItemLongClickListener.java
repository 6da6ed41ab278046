/*
 * Treats a long press on any goods item in an order's nested list as a long press on the whole
 * order, and reports the row position and order id.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;
import android.widget.AdapterView;

/** 订单子商品项长按监听器 */
public class OrderSubItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final OrderAdapter adapter;

    private int position;

    private String orderId;

    public OrderSubItemLongClickListener(OrderAdapter adapter, int position, String orderId)
    {
        this.adapter = adapter;
        this.position = position;
        this.orderId = orderId;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int id, long arg3)
    {
        // Nothing is reported while no listener is set, yet the method still returns true.
        if (this.adapter.orderLongClickListener != null)
        {
            this.adapter.orderLongClickListener.onOrderLongClick(this.position, this.orderId);
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}

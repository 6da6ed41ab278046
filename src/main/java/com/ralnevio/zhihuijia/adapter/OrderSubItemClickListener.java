/*
 * Turns a tap on a goods item inside an order's nested list into a sub-item callback that names
 * the order row and the tapped item.
 */
package com.ralnevio.zhihuijia.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * 订单子商品项点击监听器
 */
public class OrderSubItemClickListener implements AdapterView.OnItemClickListener
{
    final OrderAdapter adapter;

    private int position;

    /** 订单子商品项点击监听器 */
    public OrderSubItemClickListener(OrderAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int id, long arg3)
    {
        if (this.adapter.subItemClickListener != null)
        {
            // The parameter named id holds the item's position in the nested list, because
            // AdapterView passes the position third.
            this.adapter.subItemClickListener.onSubItemClick(this.position, id);
        }
    }
}

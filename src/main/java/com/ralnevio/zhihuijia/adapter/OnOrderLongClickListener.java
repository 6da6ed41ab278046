/*
 * Receives the row position and order id on an order long press.
 */
package com.ralnevio.zhihuijia.adapter;

/**
 * 订单长按事件
 * 
 */
public interface OnOrderLongClickListener
{
    public abstract void onOrderLongClick(int position, String orderId);
}

/*
 * Receives the row position and order id when receipt is confirmed.
 */
package com.ralnevio.zhihuijia.adapter;

public interface OnOrderConfirmListener
{
    public abstract void onConfirm(int position, String orderId);
}

/*
 * Receives the order row position and the tapped item's position.
 */
package com.ralnevio.zhihuijia.adapter;

/**
 * 订单列表中间商品项Item点击监听接口
 */
public interface OnSubItemClickListener
{
    public abstract void onSubItemClick(int groupPosition, int id);
}

package com.ralnevio.zhihuijia.adapter;

/**
 * 列表项位置点击监听
 */
public interface OnPositionClickListener extends PositionCallback {
}

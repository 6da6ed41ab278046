package com.ralnevio.zhihuijia.listener;

import com.ralnevio.zhihuijia.adapter.PositionCallback;

/**
 * 用户名点击回调
 */
public interface NameClickCallback extends PositionCallback {

    /** 点击了第 position 项的用户名 */
    @Override
    void accept(int position);

    @Override
    default void onPositionClick(int position) {
        accept(position);
    }
}

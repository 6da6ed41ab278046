package com.ralnevio.zhihuijia.listener;

/**
 * 列表项点击回调
 */
public interface UserClickCallback {

    /** 点击了第 position 项 */
    void accept(int position);
}

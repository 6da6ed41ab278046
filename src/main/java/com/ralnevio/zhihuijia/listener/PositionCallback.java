package com.ralnevio.zhihuijia.listener;

public interface PositionCallback {
    void accept(int position);
}

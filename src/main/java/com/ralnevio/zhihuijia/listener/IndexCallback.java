package com.ralnevio.zhihuijia.listener;

public interface IndexCallback {
    void accept(int index);
}

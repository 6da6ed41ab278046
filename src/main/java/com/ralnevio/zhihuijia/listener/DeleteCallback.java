package com.ralnevio.zhihuijia.listener;

public interface DeleteCallback {
    void accept(int position);

    /** 点击，同 accept */
    default void onItemClick(int position) {
        accept(position);
    }
}

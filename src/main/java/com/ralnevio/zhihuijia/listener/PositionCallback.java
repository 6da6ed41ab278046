package com.ralnevio.zhihuijia.listener;

public interface PositionCallback extends IndexCallback {
    void accept(int position);

    /** 投票，同 accept */
    default void onVote(int position) {
        accept(position);
    }

    /** 点击，同 accept */
    default void onItemClick(int position) {
        accept(position);
    }
}

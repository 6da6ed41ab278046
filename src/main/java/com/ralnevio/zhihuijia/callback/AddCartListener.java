package com.ralnevio.zhihuijia.callback;

import com.ralnevio.zhihuijia.listener.OnAppendListener;

/**
 * 列表项追加回调
 */
public interface AddCartListener extends OnAppendListener {

    /** 把第 position 项加入购物车 */
    void onAddToCart(int position);

    @Override
    default void onAppend(int position) {
        onAddToCart(position);
    }
}

package com.ralnevio.zhihuijia.callback;

import com.ralnevio.zhihuijia.listener.OnAppendListener;

/**
 * 列表项追加回调
 */
public interface AddCartListener extends OnAppendListener {
}

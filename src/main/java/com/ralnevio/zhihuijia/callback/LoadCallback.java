package com.ralnevio.zhihuijia.callback;

import com.ralnevio.zhihuijia.listener.OnAppendListener;

/**
 * 列表项追加回调
 */
public interface LoadCallback extends OnAppendListener {

    /** 开始加载第 position 项 */
    void startLoad(int position);

    @Override
    default void onAppend(int position) {
        startLoad(position);
    }
}

package com.ralnevio.zhihuijia.listener;

/**
 * 列表项“追加”按钮回调
 */
public interface OnAppendListener {

    /** 点击了第 position 项的追加 */
    void onAppend(int position);
}

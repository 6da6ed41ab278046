package com.ralnevio.zhihuijia.listener;

/**
 * 列表项操作（查看）回调
 */
public interface OnItemActionListener {

    /** 操作了第 position 项 */
    void onItemAction(int position);
}

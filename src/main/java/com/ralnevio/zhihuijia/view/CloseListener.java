package com.ralnevio.zhihuijia.view;

/**
 * 关闭图片预览的回调
 */
public interface CloseListener {

    /** 关闭 */
    void onClose();
}

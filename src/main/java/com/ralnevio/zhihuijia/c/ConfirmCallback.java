package com.ralnevio.zhihuijia.c;

/**
 * 对话框按钮回调
 */
public interface ConfirmCallback {

    /** 按钮被点击 */
    void onConfirm();
}

package com.ralnevio.zhihuijia.callback;

/**
 * 对话框按钮回调
 */
public interface ConfirmCallback {

    /** 按钮被点击 */
    void onConfirm();
}

package com.ralnevio.zhihuijia.callback;

/**
 * 对话框确认监听
 */
public interface DialogConfirmListener extends ConfirmCallback {

    /** 确认 */
    @Override
    void onConfirm();
}

package com.ralnevio.zhihuijia.callback;

/**
 * 对话框确认回调
 */
public interface ConfirmCallback extends com.ralnevio.zhihuijia.c.ConfirmCallback {
}

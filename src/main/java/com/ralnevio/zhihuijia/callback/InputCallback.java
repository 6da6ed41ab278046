package com.ralnevio.zhihuijia.callback;

/**
 * 输入对话框确认回调
 */
public interface InputCallback extends com.ralnevio.zhihuijia.c.InputCallback {
}

package com.ralnevio.zhihuijia.callback;

import android.app.Dialog;

/**
 * 输入对话框确认回调
 */
public interface InputCallback {

    /** 点击确认，content 为输入的内容 */
    void onInputConfirm(String content, Dialog dialog);
}

package com.ralnevio.zhihuijia.callback;

import com.ralnevio.zhihuijia.listener.OnItemActionListener;

/**
 * 列表项查看回调
 */
public interface RecordDialogListener extends OnItemActionListener {
}

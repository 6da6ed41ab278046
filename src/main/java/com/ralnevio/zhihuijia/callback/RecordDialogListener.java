package com.ralnevio.zhihuijia.callback;

import com.ralnevio.zhihuijia.listener.OnItemActionListener;

/**
 * 列表项查看回调
 */
public interface RecordDialogListener extends OnItemActionListener {

    /** 显示第 position 项的记录对话框 */
    void showRecordDialog(int position);

    @Override
    default void onItemAction(int position) {
        showRecordDialog(position);
    }
}

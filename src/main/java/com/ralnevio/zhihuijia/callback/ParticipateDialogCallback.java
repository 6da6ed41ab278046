package com.ralnevio.zhihuijia.callback;

import com.ralnevio.zhihuijia.listener.OnItemActionListener;

/**
 * 列表项查看回调
 */
public interface ParticipateDialogCallback extends OnItemActionListener {

    /** 显示第 position 项的参与记录对话框 */
    void showParticipateDialog(int position);

    @Override
    default void onItemAction(int position) {
        showParticipateDialog(position);
    }
}

package com.ralnevio.zhihuijia.activity.forum;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.listener.DeleteCallback;
import com.ralnevio.zhihuijia.view.dialog.DialogUtils;

/**
 * 禁言列表中"解除禁言"的点击事件
 */
class ForumBannedListItemListener implements DeleteCallback, ConfirmCallback {

    private final ForumBannedListActivity activity;

    ForumBannedListItemListener(ForumBannedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(int position) {
        activity.mPosition = position;
        DialogUtils.showConfirmDialog(activity, 0, true, true, "提示",
                "是否取消该用户禁言", "确定", "取消", -1, -1, this, null);
    }

    /** 确认解除禁言 */
    @Override
    public void onConfirm() {
        activity.adminForBid(activity.bannedListBeanList.get(activity.mPosition).userid, 0);
    }
}

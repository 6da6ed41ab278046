/*
 * Confirms deletion of one favourited house. It saves the row position on the fragment, starts the
 * delete request with that item's id as text, and closes the dialog.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.house.HouseListItemBean;

/**
 * 收藏-房屋删除确认按钮监听器
 */
class CollectHouseDeleteConfirmListener implements ConfirmCallback {

    private final int position;
    private final CollectHouseItemLongClickListener outer;

    CollectHouseDeleteConfirmListener(CollectHouseItemLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // The position was captured at long-press time and is stored before the request starts, so
        // the fragment can tell which row is being removed.
        outer.fragment.mCurrentDeletePos = position;
        // The cast assumes each entry in the fragment's shared list is a house bean.
        outer.fragment.deteteDataInfoThread(((HouseListItemBean) outer.fragment.mDataList.get(position)).getId() + "");
        outer.fragment.mComfirmDialog.dismiss();
    }
}

/*
 * Confirms deletion of one favourited news item. It saves the row position on the fragment, starts
 * the delete request with that item's id as text, and closes the dialog.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.NewsBean;

/**
 * 收藏-信息删除确认按钮监听器
 */
class CollectInfoDeleteConfirmListener implements ConfirmCallback {

    private final int position;
    private final CollectInfoItemLongClickListener outer;

    CollectInfoDeleteConfirmListener(CollectInfoItemLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // The position was captured at long-press time and is stored before the request starts, so
        // the fragment knows which row is being removed.
        outer.fragment.mCurrentDeletePos = position;
        outer.fragment.deteteDataInfoThread(((NewsBean) outer.fragment.mDataList.get(position)).getId() + "");
        outer.fragment.mComfirmDialog.dismiss();
    }
}

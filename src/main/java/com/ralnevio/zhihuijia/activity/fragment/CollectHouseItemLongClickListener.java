/*
 * On a long press of a house favourite, builds the delete confirmation dialog and gives it a
 * callback bound to the pressed position.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.utils.DialogUtils;

/**
 * 收藏-房屋Item长按监听器
 */
class CollectHouseItemLongClickListener implements AdapterView.OnItemLongClickListener {

    /**
     * Package-visible so CollectHouseDeleteConfirmListener can reach the fragment through this
     * listener.
     */
    final CollectHouseFragment fragment;

    CollectHouseItemLongClickListener(CollectHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.mComfirmDialog = DialogUtils.createCollectDeleteDialog(fragment.mContext, new CollectHouseDeleteConfirmListener(this,position));
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}

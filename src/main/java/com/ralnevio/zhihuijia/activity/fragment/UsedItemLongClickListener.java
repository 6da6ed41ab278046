/*
 * A long press on a CollectUsedFragment row opens a delete confirmation dialog tied to that
 * position. The dialog is stored as mComfirmDialog, where the confirm handler later dismisses it.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.utils.DialogUtils;

class UsedItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final CollectUsedFragment usedFragment;

    UsedItemLongClickListener(CollectUsedFragment fragment) {
        usedFragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        usedFragment.mComfirmDialog = DialogUtils.createCollectDeleteDialog(usedFragment.mContext
                , new UsedDeleteConfirmListener(this, position));
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}

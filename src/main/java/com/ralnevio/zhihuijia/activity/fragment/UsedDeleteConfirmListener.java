/*
 * Confirms deleting a row of CollectUsedFragment: it stores the position on the fragment, starts
 * the delete with the row's id as a string, and then dismisses the confirmation dialog.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.used.UsedListItemBean;

class UsedDeleteConfirmListener implements ConfirmCallback {

    final UsedItemLongClickListener parentListener;
    final int position;

    UsedDeleteConfirmListener(UsedItemLongClickListener parent, int pos) {
        parentListener = parent;
        position = pos;
    }

    @Override
    public void onConfirm() {
        parentListener.usedFragment.mCurrentDeletePos = position;
        // Concatenating with "" passes the id as a string. The position indexes mDataList
        // directly, so the list must not change between the long press and the confirm.
        parentListener.usedFragment.deteteDataInfoThread(""
                + ((UsedListItemBean) parentListener.usedFragment.mDataList.get(position)).getId());
        parentListener.usedFragment.mComfirmDialog.dismiss();
    }
}

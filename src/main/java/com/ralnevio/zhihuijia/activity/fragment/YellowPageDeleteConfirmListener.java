/*
 * Confirms deleting a row of CollectYellowPageFragment: it stores the position, starts the delete
 * with the row's shopid as a string together with that position, and then dismisses the dialog.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.YellowPageBean;

class YellowPageDeleteConfirmListener implements ConfirmCallback {

    final YellowPageItemLongClickListener parentListener;
    final int position;

    YellowPageDeleteConfirmListener(YellowPageItemLongClickListener parent, int pos) {
        parentListener = parent;
        position = pos;
    }

    @Override
    public void onConfirm() {
        parentListener.yellowPageFragment.mCurrentDeletePos = position;
        // The position indexes mDataList directly, so the list must not shift between the long
        // press and the confirm.
        parentListener.yellowPageFragment.deteteDataInfoThread(""
                + ((YellowPageBean) parentListener.yellowPageFragment.mDataList.get(position)).getShopid(), position);
        parentListener.yellowPageFragment.mComfirmDialog.dismiss();
    }
}

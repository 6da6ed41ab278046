/*
 * A long press on a CollectYellowPageFragment row opens a delete confirmation dialog whose confirm
 * handler carries that position. The dialog is stored as mComfirmDialog so the handler can dismiss
 * it.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.utils.DialogUtils;

class YellowPageItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final CollectYellowPageFragment yellowPageFragment;

    YellowPageItemLongClickListener(CollectYellowPageFragment fragment) {
        yellowPageFragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        yellowPageFragment.mComfirmDialog = DialogUtils
                .createCollectDeleteDialog(yellowPageFragment.mContext,
                        new YellowPageDeleteConfirmListener(this, position));
        // Returning true consumes the long press, so no item click fires after it.
        return true;
    }
}

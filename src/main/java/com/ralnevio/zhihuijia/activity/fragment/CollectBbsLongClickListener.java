/*
 * Long-pressing a row in the collected forum list opens a delete confirmation dialog; its callback
 * keeps this listener and the pressed position, so confirming removes that exact row.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.utils.DialogUtils;

/**
 * desc: 长按删除
 */
class CollectBbsLongClickListener implements AdapterView.OnItemLongClickListener {

    final  CollectBbsFragment fragment;

    CollectBbsLongClickListener(final CollectBbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
        fragment.mComfirmDialog = DialogUtils.createCollectDeleteDialog(
                fragment.mContext,new CollectBbsDeleteCallback(this,position));
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}

/*
 * Long-pressing a collected goods row shows a confirmation dialog; its callback, built from this
 * listener and the row position, removes that item from the collection when confirmed.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.utils.DialogUtils;

/**
 * desc: 取消收藏
 */
class CollectGoodsLongClickListener implements AdapterView.OnItemLongClickListener {

    final CollectGoodsFragment fragment;

    CollectGoodsLongClickListener(CollectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
        fragment.mComfirmDialog = DialogUtils.createCollectDeleteDialog(
                fragment.mContext, new CollectGoodsDeleteCallback(this,position));
        // True marks the long press as consumed, so no item click follows.
        return true;
    }
}

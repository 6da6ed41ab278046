/*
 * A long press on a CollectShopFragment row opens a delete confirmation dialog whose confirm
 * handler carries the pressed position. The dialog is kept on the fragment as mComfirmDialog.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.utils.DialogUtils;

class ShopLongClickListener implements AdapterView.OnItemLongClickListener {

    final CollectShopFragment shopFragment;

    ShopLongClickListener(CollectShopFragment fragment) {
        shopFragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        shopFragment.mComfirmDialog = DialogUtils.createCollectDeleteDialog(shopFragment.mContext
                , new ShopDeleteConfirmListener(this, position));
        // Returning true consumes the long press, so no item click fires after it.
        return true;
    }
}

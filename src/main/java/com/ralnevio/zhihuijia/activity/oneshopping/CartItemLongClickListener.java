/*
 * Long-pressing a cart row asks whether to delete it. The row position is stored in the activity's
 * mDeletePosition, then a dialog is shown whose confirm button runs CartConfirmDeleteListener,
 * which deletes the item at that stored position, and whose cancel button runs
 * CartCancelDeleteListener.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class CartItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final OneShoppingShopCartActivity activity;

    CartItemLongClickListener(OneShoppingShopCartActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored before the dialog appears because the confirm handler reads it later, after this
        // method has returned.
        activity.mDeletePosition = position;
        new AlertDialog.Builder(activity.mContext)
                .setTitle("购物车操作提示!")
                .setMessage("是否删除该购物车!")
                .setPositiveButton("确定",
                        new CartConfirmDeleteListener(CartItemLongClickListener.this))
                .setNegativeButton("取消",
                        new CartCancelDeleteListener(CartItemLongClickListener.this))
                .create().show();
        // Returning false reports the long press as not consumed by this listener.
        return false;
    }
}

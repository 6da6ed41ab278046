/*
 * Positive-button handler of the cart delete dialog: it starts a DeleteCartTask for the cart id of
 * the item at mDeletePosition, then closes the dialog.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.DialogInterface;

class CartConfirmDeleteListener implements DialogInterface.OnClickListener {

    final CartItemLongClickListener listener;

    CartConfirmDeleteListener(CartItemLongClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // mDeletePosition must already hold the row chosen by CartItemLongClickListener, since it
        // indexes mShopMyCartList here.
        new DeleteCartTask(listener.activity).execute(listener.activity.mShopMyCartList.get(listener.activity.mDeletePosition).cartid);
        dialog.dismiss();
    }
}

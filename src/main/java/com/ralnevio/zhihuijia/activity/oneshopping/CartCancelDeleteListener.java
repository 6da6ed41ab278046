/*
 * Negative-button handler of the cart delete dialog; it only closes the dialog, leaving the cart
 * and mDeletePosition as they are.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.DialogInterface;

class CartCancelDeleteListener implements DialogInterface.OnClickListener {
    final CartItemLongClickListener listener;

    CartCancelDeleteListener(CartItemLongClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

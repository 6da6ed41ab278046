/*
 * Confirms the cart deletion dialog by handing control to the cart activity's deleteGoodByCart.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class CartDeleteConfirmListener implements ConfirmCallback {
    final CartActivity activity;

    CartDeleteConfirmListener(CartActivity owner) {
        activity = owner;
    }

    @Override
    public void onConfirm() {
        activity.deleteGoodByCart();
    }
}

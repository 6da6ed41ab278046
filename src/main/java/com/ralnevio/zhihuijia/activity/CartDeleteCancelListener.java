/*
 * Backs out of a pending cart deletion by resetting the stored parent key and cart id to zero and
 * closing the confirmation dialog.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class CartDeleteCancelListener implements ConfirmCallback {
    final CartActivity activity;

    CartDeleteCancelListener(CartActivity owner) {
        activity = owner;
    }

    @Override
    public void onConfirm() {
        activity.mDelParentKey = 0;
        activity.mDelCartId = 0;
        // The dialog may be null or already hidden, so cancel is called only while it is showing.
        if (activity.customDialog != null && activity.customDialog.isShowing()) {
            activity.customDialog.cancel();
        }
    }
}

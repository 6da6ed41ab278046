/*
 * Handles the cart title bar's back button by handing control to updateCartDataReturn(0) on the
 * cart activity.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

class CartBackClickListener implements BackClickCallback {
    final OneShoppingShopCartActivity activity;

    CartBackClickListener(OneShoppingShopCartActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View button, Object... params) {
        // isTureClick is cleared before the call, so further back taps do nothing until the flag
        // is set true again, keeping the update from running twice.
        if (activity.isTureClick) {
            activity.isTureClick = false;
            activity.updateCartDataReturn(0);
        }
    }
}

/*
 * Handles the title-bar back click on OneShoppingOrderPayActivity by opening
 * OneShoppingShopCartActivity and then finishing the pay screen.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

class OneShoppingOrderPayBackListener implements BackClickCallback {
    final OneShoppingOrderPayActivity activity;

    OneShoppingOrderPayBackListener(OneShoppingOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View v, Object... params) {
        activity.showActivity(activity, OneShoppingShopCartActivity.class);
        // Finishing after the cart is started removes the pay screen from the back stack.
        activity.finish();
    }
}

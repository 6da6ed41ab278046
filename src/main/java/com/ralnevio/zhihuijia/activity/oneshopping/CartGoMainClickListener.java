/*
 * Sends the user from the cart to the main one-shopping screen and closes the cart.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.content.Intent;
import android.view.View;

class CartGoMainClickListener implements View.OnClickListener {
    final OneShoppingShopCartActivity activity;

    CartGoMainClickListener(OneShoppingShopCartActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OneShoppingMainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a main screen already in the task and removes activities
        // above it, so repeated trips do not stack copies; finish() then drops the cart itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}

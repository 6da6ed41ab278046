/*
 * Routes the cart screen's title-bar back button to the activity's own onBackPressed, so it acts
 * the same as the system back key.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

class CartBackClickListener implements BackClickCallback {
    final CartActivity activity;

    CartBackClickListener(CartActivity owner) {
        activity = owner;
    }

    @Override
    public void onTitleBarClick(View v, Object... obj) {
        activity.onBackPressed();
    }
}

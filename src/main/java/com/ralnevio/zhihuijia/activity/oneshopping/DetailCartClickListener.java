/*
 * Opens the cart from the detail screen's right title-bar button, but only when isLogined reports
 * a signed-in user; otherwise the tap does nothing here.
 */
package com.ralnevio.zhihuijia.activity.oneshopping;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class DetailCartClickListener implements RightClickCallback {
    final OneShoppingDetailActivity activity;

    DetailCartClickListener(OneShoppingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View right, Object... params) {
        if (activity.isLogined()) {
            activity.showActivity(activity, OneShoppingShopCartActivity.class);
        }
    }
}

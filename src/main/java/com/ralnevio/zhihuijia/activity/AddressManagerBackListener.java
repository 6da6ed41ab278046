/*
 * Handles the title-bar back click on the address manager screen: if a default address was set
 * here, it is passed back as the result before the activity goes back.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

class AddressManagerBackListener implements BackClickCallback {
    final AddressManagerActivity activity;

    AddressManagerBackListener(AddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View mTitleBarBack, Object... objs) {
        if (activity.isSetDefault) {
            activity.setResults(activity.mDefaultAddress);
        }
        activity.onBackPressed();
    }
}

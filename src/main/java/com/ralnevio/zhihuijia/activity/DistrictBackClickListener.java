/*
 * Sends the district picker's title-bar back click to the activity's returnBack instead of
 * finishing the screen here.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

class DistrictBackClickListener implements BackClickCallback {
    final DistrictActivity activity;

    DistrictBackClickListener(DistrictActivity owner) {
        activity = owner;
    }

    @Override
    public void onTitleBarClick(View v, Object... obj) {
        activity.returnBack();
    }
}

/*
 * Calls takePhoto on the self-setting activity and then dismisses mHeadImageWindow, so the popup
 * closes only after takePhoto returns.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
    final MineSelfSettingActivity activity;

    TakePhotoClickListener(MineSelfSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.takePhoto();
        activity.mHeadImageWindow.dismiss();
    }
}

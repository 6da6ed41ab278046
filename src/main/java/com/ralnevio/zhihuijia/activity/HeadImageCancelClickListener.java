/*
 * Click handler that only dismisses the head-image popup window held by MineSelfSettingActivity,
 * leaving the current picture unchanged.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

class HeadImageCancelClickListener implements View.OnClickListener {
    final MineSelfSettingActivity activity;

    HeadImageCancelClickListener(MineSelfSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mHeadImageWindow.dismiss();
    }
}

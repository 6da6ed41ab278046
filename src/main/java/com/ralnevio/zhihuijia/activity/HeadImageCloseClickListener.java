/*
 * Closes mHeadImageWindow on the self-setting screen when clicked; it acts the same as the cancel
 * listener and starts no picture action.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

class HeadImageCloseClickListener implements View.OnClickListener {
    final MineSelfSettingActivity activity;

    HeadImageCloseClickListener(MineSelfSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mHeadImageWindow.dismiss();
    }
}

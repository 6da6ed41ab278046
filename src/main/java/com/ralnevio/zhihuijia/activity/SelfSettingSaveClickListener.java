/*
 * Title-bar save button: starts changeInfoThread only when the network is available and isCheck is
 * true; otherwise the click does nothing.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class SelfSettingSaveClickListener implements RightClickCallback {
    final MineSelfSettingActivity activity;

    SelfSettingSaveClickListener(MineSelfSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View mTitleBarRight, Object... objs) {
        if (activity.isNetwork() && activity.isCheck) {
            activity.changeInfoThread();
        }
    }
}

/*
 * Title-bar right-button handler that forwards the click to the phone settings activity's submit
 * method, ignoring the view and extra parameters.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class PhoneSettingSubmitListener implements RightClickCallback {

    final PhoneSettingActivity activity;

    PhoneSettingSubmitListener(PhoneSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View v, Object... param) {
        activity.submit();
    }
}

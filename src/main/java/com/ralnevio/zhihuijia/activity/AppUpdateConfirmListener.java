/*
 * On confirm of the new-version dialog, starts UpdateService with the app's display name and the
 * download URL from the AppVersionEntity given to this listener.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.home.AppVersionEntity;
import com.ralnevio.zhihuijia.service.UpdateService;

/**
 * 新版本升级
 */
class AppUpdateConfirmListener implements ConfirmCallback {
    final MainActivity activity;
    final AppVersionEntity entity;

    AppUpdateConfirmListener(MainActivity mainActivity, AppVersionEntity appVersion) {
        activity = mainActivity;
        entity = appVersion;
    }

    @Override
    public void onConfirm() {
        Intent updateIntent = new Intent(activity, UpdateService.class);
        // The app name comes from the app_name resource, so it follows the device locale; both
        // values travel as Intent extras under these two keys.
        updateIntent.putExtra("Key_App_Name",
                activity.getResources().getString(R.string.app_name));
        updateIntent.putExtra("Key_Down_Url", entity.getDownloadurl());
        activity.mActivity.startService(updateIntent);
    }
}

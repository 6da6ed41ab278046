/*
 * Starts the update in the same way as AppUpdateConfirmListener, but from MoreActivity: it
 * launches UpdateService with the app name and the download URL, then dismisses mComfirmDialog.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.home.AppVersionEntity;
import com.ralnevio.zhihuijia.service.UpdateService;

class MoreUpdateConfirmListener implements ConfirmCallback {

    final MoreActivity activity;
    final AppVersionEntity entity;

    MoreUpdateConfirmListener(MoreActivity activity, AppVersionEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onConfirm() {
        Intent updateIntent = new Intent(activity, UpdateService.class);
        updateIntent.putExtra("Key_App_Name",
                activity.getResources().getString(R.string.app_name));
        updateIntent.putExtra("Key_Down_Url", entity.getDownloadurl());
        activity.mActivity.startService(updateIntent);
        // mComfirmDialog must be set on the activity before confirm fires, because it is dismissed
        // without a check, after the service start has been requested.
        activity.mComfirmDialog.dismiss();
    }
}

/*
 * When the user confirms an update, starts UpdateService to download the new APK, passing the app
 * name from resources under Key_App_Name and the entity's download URL under Key_Down_Url.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.home.AppVersionEntity;
import com.ralnevio.zhihuijia.service.UpdateService;

/**
 * desc: 下载
 */
class IndexHomeUpdateCallback implements ConfirmCallback {

    /**
     * Captured at construction, so the URL used is the one offered when this callback was built.
     */
    private final AppVersionEntity entity;
    private final IndexHomeFragment fragment;

    IndexHomeUpdateCallback(IndexHomeFragment fragment, AppVersionEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onConfirm() {
        // 通过启动后台服务下载最新的apk
        Intent updateIntent = new Intent(fragment.mainActivity, UpdateService.class);
        updateIntent.putExtra("Key_App_Name", fragment.getResources().getString(R.string.app_name));
        updateIntent.putExtra("Key_Down_Url", entity.getDownloadurl());
        fragment.mActivity.startService(updateIntent);
    }
}

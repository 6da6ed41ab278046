/*
 * Closes the photo picker with RESULT_OK when the title bar's right button is tapped.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.Activity;
import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

/**
 * 选图界面标题栏右侧“完成”：带着已选图片（ImageSelectionCache.SelectedImages）返回
 */
class SelPhotoTitleListener implements RightClickCallback {

    final SelPhotoActivity activity;

    SelPhotoTitleListener(SelPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View view, Object... params) {
        // No result Intent is attached. setResult runs before finish so that the caller receives
        // RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

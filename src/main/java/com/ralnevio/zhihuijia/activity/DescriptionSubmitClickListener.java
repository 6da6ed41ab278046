/*
 * Forwards the title bar's right-button click to the description activity's submit;
 * DescriptionTextWatcher makes that button clickable after the first edit.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class DescriptionSubmitClickListener implements RightClickCallback {
    final DescriptionActivity activity;

    DescriptionSubmitClickListener(DescriptionActivity owner) {
        activity = owner;
    }

    @Override
    public void onTitleBarClick(View v, Object... obj) {
        activity.submit();
    }
}

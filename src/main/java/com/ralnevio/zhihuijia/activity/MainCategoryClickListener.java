/*
 * Opens the category grid from the yellow-page main screen's right title-bar button, but only when
 * isNetwork reports a connection; otherwise the click does nothing.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class MainCategoryClickListener implements RightClickCallback {
    final YellowPageMainActivity activity;

    MainCategoryClickListener(YellowPageMainActivity owner) {
        activity = owner;
    }

    @Override
    public void onTitleBarClick(View v, Object... obj) {
        if (activity.isNetwork()) {
            activity.categroryGridView();
        }
    }
}

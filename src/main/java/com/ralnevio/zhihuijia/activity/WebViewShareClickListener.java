/*
 * Forwards the web screen's right title-bar button click to shareApp on the activity.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class WebViewShareClickListener implements RightClickCallback {
    final WebViewActivity activity;

    WebViewShareClickListener(WebViewActivity owner) {
        activity = owner;
    }

    @Override
    public void onTitleBarClick(View v, Object... obj) {
        activity.shareApp();
    }
}

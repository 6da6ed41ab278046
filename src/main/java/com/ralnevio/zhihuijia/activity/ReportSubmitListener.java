/*
 * Forwards a tap on the report screen's title bar right button to ReportActivity.submit, ignoring
 * the view and any params.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

/**
 * 举报页标题栏"提交"按钮的点击事件
 */
class ReportSubmitListener implements RightClickCallback {

    private final ReportActivity activity;

    ReportSubmitListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleBarClick(View view, Object... params) {
        activity.submit();
    }
}

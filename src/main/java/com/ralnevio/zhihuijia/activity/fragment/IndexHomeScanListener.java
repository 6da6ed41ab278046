/*
 * Back-side title bar button on the home screen: when isNetwork reports a connection it starts
 * ScanCaptureActivity for QR scanning; otherwise the tap returns early and nothing opens.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.ScanCaptureActivity;
import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

/**
 * desc: 扫描二维码
 */
class IndexHomeScanListener implements BackClickCallback {

    private final IndexHomeFragment fragment;

    IndexHomeScanListener(IndexHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleBarClick(View view, Object... params) {
        if(!fragment.isNetwork()){
            return;
        }
        Intent intent = new Intent(fragment.mContext, ScanCaptureActivity.class);
        fragment.mContext.startActivity(intent);
    }
}

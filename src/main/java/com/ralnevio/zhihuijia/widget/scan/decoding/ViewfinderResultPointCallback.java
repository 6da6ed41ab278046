/*
 * Forwards each candidate point zxing reports during a decode to the scan view, which stores and
 * redraws it. It is called on the decode thread, and does nothing when the view is null.
 */
package com.ralnevio.zhihuijia.widget.scan.decoding;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.ralnevio.zhihuijia.widget.scan.view.ScanView;

/**
 * 解码中找到的特征点画到扫描框上
 */
final class ViewfinderResultPointCallback implements ResultPointCallback {

    private final ScanView mScanView;

    ViewfinderResultPointCallback(ScanView scanView) {
        mScanView = scanView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        if (mScanView != null) {
            mScanView.addPossibleResultPoint(point);
        }
    }
}

/*
 * Hides the image loading indicator when progress is dismissed, stopping the progress view's
 * animation and setting its container to GONE so it takes no layout space.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.View;

import com.ralnevio.zhihuijia.view.ProgressDismissListener;

class ImgShowProgressListener implements ProgressDismissListener {

    final ImgShowFragment fragment;

    ImgShowProgressListener(final ImgShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void hideProgress() {
        fragment.progressView.clearAnimation();
        fragment.pview.setVisibility(View.GONE);
    }
}

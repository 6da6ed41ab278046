/*
 * Closes the image viewer when a close is reported, by casting the fragment's context to
 * ShowImagesActivity and calling close; any other host context fails the cast.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.activity.ShowImagesActivity;
import com.ralnevio.zhihuijia.view.CloseListener;

class ImgShowCloseListener implements CloseListener {

    final ImgShowFragment fragment;

    ImgShowCloseListener(final ImgShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        ((ShowImagesActivity) fragment.mContext).close();
    }
}

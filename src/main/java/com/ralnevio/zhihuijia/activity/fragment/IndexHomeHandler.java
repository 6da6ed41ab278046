/*
 * Handler for the home fragment that scrolls to the top, polls the scroll view until it stops
 * moving, and refreshes the number view for chat updates; the touch listener posts message 2 and
 * the message receiver posts 3 and 4.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;

/**
 * desc: 工具处理
 */
class IndexHomeHandler extends Handler {

    private final IndexHomeFragment fragment;
    IndexHomeHandler(IndexHomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.moveToTop();
                break;
            case 2:
                ScrollView mScroll = (ScrollView) msg.obj;
                // Scrolling has settled when the offset equals the last sample; then the
                // move-to-top button shows only past mHeight, e.g. with mHeight 800, scrollY 900
                // shows it and 800 hides it.
                if (fragment.mLeastPointY == mScroll.getScrollY()) {
                    if (mScroll.getScrollY() - fragment.mHeight > 0) {
                        fragment.mainActivity.showMoveToTop(fragment.mHandler, fragment.mClassName, 1);
                    } else {
                        fragment.mainActivity.hintMoveToTop(fragment.mClassName);
                    }

                } else {
                    // Still moving: sample again in 5 ms and remember this offset, so polling
                    // repeats until two samples match.
                    fragment.mHandler.sendMessageDelayed(fragment.mHandler.obtainMessage(2, mScroll), 5);
                    fragment.mLeastPointY = mScroll.getScrollY();
                }
                break;
            // Online (3) and offline (4) message results both only refresh the number view.
            case 3:
                fragment.initNumberView();
                break;
            case 4:
                fragment.initNumberView();
                break;
        }
    }
}

/*
 * Starts the sample view's outgoing animation when message 1 arrives, on this handler's thread;
 * FlipAnimationListener then swaps the content and plays the incoming animation.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.os.Handler;
import android.os.Message;

class SampleFlipHandler extends Handler {
    final HomeActivity_MenuItem item;

    SampleFlipHandler(HomeActivity_MenuItem item) {
        this.item = item;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                item.mSampleView.startAnimation(item.out);
                break;
        }
    }

}

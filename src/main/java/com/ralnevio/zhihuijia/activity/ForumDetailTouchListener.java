/*
 * Posts message 100 to the activity's handler 500 ms after each finger lift, so the scroll offset
 * is read after that delay.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.MotionEvent;
import android.view.View;

class ForumDetailTouchListener implements View.OnTouchListener {
    final ForumDetailActivity activity;

    ForumDetailTouchListener(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.mHandler.sendEmptyMessageDelayed(100, 500);
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch as
        // usual.
        return false;
    }
}

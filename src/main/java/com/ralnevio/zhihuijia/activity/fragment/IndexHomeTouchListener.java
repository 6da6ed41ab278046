/*
 * On finger lift, posts message 2 with the touched view to the home handler after 5 ms, starting
 * its scroll polling; the handler casts that view to ScrollView, so attach this only to one.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * desc: 触摸Touch
 */
class IndexHomeTouchListener implements View.OnTouchListener {

    private final IndexHomeFragment fragment;

    IndexHomeTouchListener(IndexHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.mHandler.sendMessageDelayed(fragment.mHandler.obtainMessage(2, v), 5);
        }
        // Returning false leaves the event to the view, so normal scrolling still happens.
        return false;
    }
}

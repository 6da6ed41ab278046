/*
 * Turns a view click into an empty message with the configured what code on the given Handler, so
 * the click is processed wherever that Handler handles its messages.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;
import android.view.View;

class HandlerMessageClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Handler handler;
    final int what;

    HandlerMessageClickListener(MainActivity activity, Handler handler, int what) {
        this.activity = activity;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onClick(View v) {
        handler.sendEmptyMessage(what);
    }
}

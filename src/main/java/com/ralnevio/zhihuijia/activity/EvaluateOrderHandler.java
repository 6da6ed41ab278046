/*
 * Calls setOneBtn on the evaluation activity for every message it gets, whatever the message's
 * what field or contents.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;
import android.os.Message;

class EvaluateOrderHandler extends Handler {
    final EvaluateOrderActivity activity;

    EvaluateOrderHandler(EvaluateOrderActivity owner) {
        activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.setOneBtn();
    }
}

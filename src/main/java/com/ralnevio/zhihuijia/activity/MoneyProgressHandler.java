/*
 * Handler that, for every message it dispatches, sets roundProgressBar to the activity's current
 * max value; the message contents are not read.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;
import android.os.Message;

class MoneyProgressHandler extends Handler{
    final MyMoneyActivity activity;

    MoneyProgressHandler(MyMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        activity. roundProgressBar.setProgress(activity.max);
    }
}

/*
 * Renders the flash-sale countdown on the thread that owns this handler. CountdownTask computes
 * the hour, minute and second fields on its Timer thread and posts an empty message. This handler
 * then copies the matching set of values into PanicBuyingView's three text views, padded to two
 * digits.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final PanicBuyingView panicBuying;

    CountdownHandler(PanicBuyingView panicBuying) {
        this.panicBuying = panicBuying;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 0 carries the first countdown phase (hour1, min1, sec1) and message 1 carries
        // the repeating interval phase (hour2, min2, sec2); any other what value is ignored.
        switch (msg.what) {
            case 0:
                // secText is assigned only in bindProducts, so ticks that arrive before the views
                // are bound change nothing.
                if (panicBuying.secText != null) {
                    // Values up to 9 get a leading zero, so 7 is shown as "07" while 12 stays
                    // "12".
                    if (panicBuying.sec1 > 9) {
                        panicBuying.secText.setText("" + panicBuying.sec1);
                    } else {
                        panicBuying.secText.setText("0" + panicBuying.sec1);
                    }

                    if (panicBuying.min1 > 9) {
                        panicBuying.minText.setText("" + panicBuying.min1);
                    } else {
                        panicBuying.minText.setText("0" + panicBuying.min1);
                    }

                    if (panicBuying.hour1 > 9) {
                        panicBuying.hourText.setText("" + panicBuying.hour1);
                    } else {
                        panicBuying.hourText.setText("0" + panicBuying.hour1);
                    }
                }
                break;
            case 1:
                if (panicBuying.secText != null) {
                    if (panicBuying.sec2 > 9) {
                        panicBuying.secText.setText("" + panicBuying.sec2);
                    } else {
                        panicBuying.secText.setText("0" + panicBuying.sec2);
                    }

                    if (panicBuying.min2 > 9) {
                        panicBuying.minText.setText("" + panicBuying.min2);
                    } else {
                        panicBuying.minText.setText("0" + panicBuying.min2);
                    }

                    if (panicBuying.hour2 > 9) {
                        panicBuying.hourText.setText("" + panicBuying.hour2);
                    } else {
                        panicBuying.hourText.setText("0" + panicBuying.hour2);
                    }
                }
                break;
        }
    }

}

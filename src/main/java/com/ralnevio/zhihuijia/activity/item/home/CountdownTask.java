/*
 * Advances the flash-sale countdown by one second on each Timer tick, in two phases. It decrements
 * remainSec1 until it reaches zero, then decrements remainSec2, which restarts from intervalSec
 * each time it runs out. After each decrement it posts message 0 or 1 to PanicBuyingView's handler
 * for display.
 */
package com.ralnevio.zhihuijia.activity.item.home;

import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.util.TimeUtils;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final PanicBuyingView panicBuying;

    CountdownTask(PanicBuyingView panicBuying) {
        this.panicBuying = panicBuying;
    }

    @Override
    public void run() {
        // The hour, minute and second fields are recomputed from the decremented value before the
        // message is sent, so the handler reads the new numbers.
        if (panicBuying.remainSec1 > 0) {
            panicBuying.remainSec1 -= 1;
            panicBuying.hour1 = TimeUtils
                    .getHours(panicBuying.remainSec1);
            panicBuying.min1 = TimeUtils
                    .getMinutes(panicBuying.remainSec1);
            panicBuying.sec1 = TimeUtils
                    .getSeconds(panicBuying.remainSec1);
            panicBuying.handler.sendEmptyMessage(0);
        } else if (panicBuying.remainSec2 > 0) {
            panicBuying.remainSec2 -= 1;

            panicBuying.hour2 = TimeUtils
                    .getHours(panicBuying.remainSec2);
            panicBuying.min2 = TimeUtils
                    .getMinutes(panicBuying.remainSec2);
            panicBuying.sec2 = TimeUtils
                    .getSeconds(panicBuying.remainSec2);
            panicBuying.handler.sendEmptyMessage(1);

            // When the interval runs out it restarts at intervalSec and is also written back into
            // the application's shared home result. If intervalSec is 0, the next tick finds both
            // counters at zero.
            if (panicBuying.remainSec2 == 0) {
                panicBuying.remainSec2 = panicBuying.intervalSec;
                BaseApplication.getInstance().getHomeResult()
                        .getmPanicprodTime()
                        .setInterval(panicBuying.intervalSec);
            }

        } else {
            // Reached once both counters are zero or below; this Timer stops, and startCountdown
            // must create a new one.
            panicBuying.timer.cancel();
        }
    }

}

/*
 * Countdown tick listener that writes the remaining day, hour and minute strings into the three
 * TextViews given at construction, in that order.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.TextView;

import com.ralnevio.zhihuijia.utils.OnTickListener;

class ThreeTextSetter implements OnTickListener {

    final ProdDetailsActivity activity;

    final TextView firstView;
    final TextView secondView;
    final TextView thirdView;

    ThreeTextSetter(ProdDetailsActivity activity,
                    TextView firstView,
                    TextView secondView,
                    TextView thirdView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public void onCountdownTick(String day, String hour, String minute) {
        // Each tick overwrites all three views with the strings exactly as received, with no
        // formatting here.
        firstView.setText(day);
        secondView.setText(hour);
        thirdView.setText(minute);
    }
}

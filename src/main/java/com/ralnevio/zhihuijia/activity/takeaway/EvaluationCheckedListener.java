/*
 * Listens for check changes on a compound button of the evaluation screen; onCheckedChanged takes
 * no action for either state.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.widget.CompoundButton;

class EvaluationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TakeAwayOrderEvaluationActivity activity;

    EvaluationCheckedListener(TakeAwayOrderEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    }
}

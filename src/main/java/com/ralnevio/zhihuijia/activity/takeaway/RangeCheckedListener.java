/*
 * Applies a distance choice from the range popup: it sets rangeSelectType to 3, 5 or 0, then shows
 * progress, calls pullDown and dismisses the popup.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.ralnevio.zhihuijia.R;

class RangeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final TakeAwayMainActivity activity;

    public RangeCheckedListener(TakeAwayMainActivity activity, PopupWindow popupwindow) {
    	this.activity=activity;
        this.popupWindow = popupwindow;
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        // The checked id is read from the group, not from the callback argument. An unknown id
        // keeps the previous range but still triggers the reload.
        switch (arg0.getCheckedRadioButtonId()) {
        case R.id.rbtn_three_km:
            // 0.0-3.0
        	activity.rangeSelectType = 3;
            break;
        case R.id.rbtn_five_km:
            // 0.0-5.0
        	activity.rangeSelectType = 5;
            break;
        case R.id.rbtn_outfive_km:
            // 全部附近
        	activity.rangeSelectType = 0;
            break;
        default:
            break;
        }
        activity.showProgressDialog();
        activity.pullDown();
        activity.setPopWindowDismiss(popupWindow);
    }
    
    private PopupWindow popupWindow;
}

/*
 * Click listener that asks the takeaway main activity to dismiss the popup handed in at
 * construction, so each listener serves one popup window.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
	final TakeAwayMainActivity activity;

    public PopupDismissListener(TakeAwayMainActivity activity, PopupWindow popupwindow) {
    	this.activity=activity;
        this.popupWindow = popupwindow;
    }

    @Override
    public void onClick(View v) {
        activity.setPopWindowDismiss(popupWindow);
    }

    private PopupWindow popupWindow;
}

/*
 * Click listener that dismisses the PopupWindow it was given. The activity reference is stored but
 * not used here.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.PopupWindow;

class NewsLocalSortDismissListener implements View.OnClickListener {
	
	final NewsLocalActivity activity;
	private PopupWindow popupWindow;

    public NewsLocalSortDismissListener(NewsLocalActivity activity,PopupWindow popupWindow){
    	this.activity = activity;
        this.popupWindow = popupWindow;
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        // The reference is cleared after dismissing, so the listener no longer holds the window.
        popupWindow = null;
    }
}

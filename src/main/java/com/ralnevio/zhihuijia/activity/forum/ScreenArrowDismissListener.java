/*
 * Dismiss callback for the filter popup that turns the screen arrow off whenever the popup closes.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.widget.PopupWindow;

 class ScreenArrowDismissListener implements  PopupWindow.OnDismissListener {

	 final ForumPostMainActivity activity;

	 ScreenArrowDismissListener(ForumPostMainActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onDismiss() {
        activity.setScreenArrow(false);
    }

}

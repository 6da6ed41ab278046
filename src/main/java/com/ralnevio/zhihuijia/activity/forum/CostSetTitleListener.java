/*
 * Title-bar right-button callback for the cost-set screen; any click calls the activity's
 * returnBack and ignores the view and extra arguments.
 */
package com.ralnevio.zhihuijia.activity.forum;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

 class CostSetTitleListener implements RightClickCallback {

	 final ForumPublishCostSetActivity activity;

	 CostSetTitleListener(ForumPublishCostSetActivity activity) {
		 this.activity = activity;
	 }

	 @Override
	 public void onTitleBarClick(View view, Object... args) {
        activity.returnBack();
	 }

}

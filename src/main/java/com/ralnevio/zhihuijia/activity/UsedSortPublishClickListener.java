/*
 * Opens the publish screen from the title bar's right button for logged-in users, through the
 * activity's showActivity helper; no result is requested.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class UsedSortPublishClickListener implements RightClickCallback {

	final UsedSortListActivity activity;

	UsedSortPublishClickListener(UsedSortListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTitleBarClick(View v, Object... args) {
		if(activity.isLogined()){
			activity.showActivity(activity.mActivity, UsedPublishActivity.class);
		}
	}
	
}

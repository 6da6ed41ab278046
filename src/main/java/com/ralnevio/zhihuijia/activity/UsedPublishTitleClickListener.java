/*
 * Starts publishing from the title bar for logged-in users, after closing the keyboard.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class UsedPublishTitleClickListener implements RightClickCallback {

	final UsedPublishActivity activity;

	UsedPublishTitleClickListener(UsedPublishActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTitleBarClick(View v, Object... args) {
		activity.closeKeyborad();
		if (activity.isLogined()) {
			// A forbid value of 1 stops the user with a tip. A false isToPublish shows the
			// publishing-in-progress toast. publishused runs only past both checks.
			if (activity.mLoginBean.forbid == 1) {
				ViewInject.toast(activity.getString(R.string.forbid_tip));
				return;
			}
			if (!activity.isToPublish) {
				ViewInject.toast(activity.mContext, activity.getString(R.string.toast_house_publish_publishing));
				return;
			}
			activity.publishused();
		}
	}
	
}

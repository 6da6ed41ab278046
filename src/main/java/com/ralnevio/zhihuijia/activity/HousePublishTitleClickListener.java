/*
 * Handles the publish button in the title bar. It first hides the keyboard. Then, for a logged-in
 * user, it shows a toast if the account's forbid value is 1, publishes if isToPublish is set, and
 * otherwise shows the publishing-in-progress toast.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class HousePublishTitleClickListener implements RightClickCallback {

	final HousePublishActivity activity;

	HousePublishTitleClickListener(HousePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTitleBarClick(View v, Object... params) {
		this.activity.closeKeyborad();
		if (this.activity.isLogined()) {
			if (this.activity.mLoginBean.forbid == 1) {
				ViewInject.toast(this.activity.getString(R.string.forbid_tip));
			} else {
				if (this.activity.isToPublish) {
					this.activity.publishHouse();
				} else {
					ViewInject.toast(this.activity.mContext, this.activity.getString(R.string.toast_house_publish_publishing));
				}
			}
		}
	}

}

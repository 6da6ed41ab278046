/*
 * Opens HousePublishActivity with request code 100 from the title bar button, but only when
 * isLogined reports the user as logged in. Otherwise the tap does nothing here.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class HouseListTitleClickListener implements RightClickCallback {

	final HouseListActivity activity;

	HouseListTitleClickListener(HouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTitleBarClick(View v, Object... params) {
		if (this.activity.isLogined()) {
			Intent intent = new Intent(this.activity.mContext, HousePublishActivity.class);
			this.activity.startActivityForResult(intent, 100);
		}
	}

}

/*
 * Opens the publish screen from the title bar's right button for logged-in users. It passes the
 * activity's ids as intent.parentId and waits for a result under request code 100.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.RightClickCallback;

class UsedListPublishClickListener implements RightClickCallback {

	final UsedListActivity activity;

	UsedListPublishClickListener(UsedListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTitleBarClick(View v, Object... args) {
		if(activity.isLogined()){
			Intent intent = new Intent(activity.mContext, UsedPublishActivity.class);
			intent.putExtra("intent.parentId", activity.ids);
			activity.startActivityForResult(intent, 100);
		}
	}
	
}

/*
 * Title-bar back callback that calls NewsLocalActivity's onBackPressed, so the title button acts
 * like the back key; the extra arguments are ignored.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.view.titlebar.BackClickCallback;

class NewsLocalBackListener implements BackClickCallback {

	final NewsLocalActivity activity;
	
	NewsLocalBackListener(NewsLocalActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTitleBarClick(View v, Object... obj) {
		activity.onBackPressed();
	}

}

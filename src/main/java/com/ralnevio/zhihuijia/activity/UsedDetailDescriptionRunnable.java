/*
 * Logs the description's line count and, for long descriptions, clamps the view to six lines and
 * shows the show-all control.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.core.utils.LogUtils;

class UsedDetailDescriptionRunnable implements Runnable {

	final UsedDetailActivity activity;

	UsedDetailDescriptionRunnable(UsedDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		LogUtils.debug("description", "" + activity.description.getLineCount());
		// Collapse long descriptions and offer a "show all" toggle
		if (activity.description.getLineCount() >= 6) {
			activity.description.setMaxLines(6);
			activity.used_detail_show_all.setVisibility(View.VISIBLE);
		}
	}

}

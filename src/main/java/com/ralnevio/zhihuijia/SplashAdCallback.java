/*
 * Resumes splash loading after an ad is shown: onAdFinished calls the activity's startLoadData.
 */
package com.ralnevio.zhihuijia;

import com.ralnevio.zhihuijia.core.callback.TaskCallback;

class SplashAdCallback extends TaskCallback {

	final SplashActivity activity;

	SplashAdCallback(SplashActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onAdFinished() {
		super.onAdFinished();
		activity.startLoadData();
	}
}

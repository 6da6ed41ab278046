/*
 * Calls the application's loadProvices off the UI thread, started from SplashActivity.initData,
 * and returns nothing.
 */
package com.ralnevio.zhihuijia;

import android.os.AsyncTask;

class SplashPrefetchTask extends AsyncTask<Void, Void, Void> {

	final SplashActivity activity;

	SplashPrefetchTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.mAppcation.loadProvices();
		return null;
	}
}

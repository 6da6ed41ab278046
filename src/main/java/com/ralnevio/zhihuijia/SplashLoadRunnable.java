/*
 * Runs on the splash activity's main-loop handler and chooses where start-up home data comes from.
 */
package com.ralnevio.zhihuijia;

import com.ralnevio.zhihuijia.core.utils.NetworkUtils;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.helper.RemoteRequestHelper;

class SplashLoadRunnable implements Runnable {

	final SplashActivity activity;

	SplashLoadRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Offline, the last cached home data is reused so the app can still open; with nothing
		// cached, a network error is shown and the splash closes. Online, the reply goes to
		// dispatchNetResponse, and adid is null when no ad was shown.
		if (!NetworkUtils.isNetworkConnected(activity)) {
			HomeResultBean bean = (HomeResultBean) activity.mPlateformPreference
					.getObject("APP_PLATEFORM_HOME_INDEX_KEY");
			if (bean != null) {
				activity.mAppcation.setHomeResult(bean);
				activity.animTomainPage();
			} else {
				ViewInject.toast(activity.getString(R.string.toast_network_error));
				activity.finish();
			}
		} else {
			// 请求网络
			RemoteRequestHelper.getSystemInfo(activity, activity.adid);
		}
	}
}

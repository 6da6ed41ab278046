/*
 * Appends the application's provinces to mProviceList, saves that list under a fixed preference
 * key, then sends message 213 so ProvinceHandler refreshes the adapter.
 */
package com.ralnevio.zhihuijia.activity;

class ProvinceSaveTask implements Runnable {
	final ProvinceActivity activity;

	ProvinceSaveTask(ProvinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mProviceList.addAll(activity.mApplication.loadProvices());
		activity.mPlateformPreference.saveList(activity.mProviceList,
				"APP_PLATEFORM_CITY_LOCAL_KEY");
		activity.mHandler.sendEmptyMessage(213);
	}
}

/*
 * Runnable that requests the village list for the activity's current page through
 * HouseRequestHelper, passing an empty string as the second argument.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.helper.HouseRequestHelper;

class VillageListLoader implements Runnable {

	final HouseVillageActivity activity;

	VillageListLoader(HouseVillageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HouseRequestHelper.getVillageList(this.activity, "", this.activity.page);
	}

}

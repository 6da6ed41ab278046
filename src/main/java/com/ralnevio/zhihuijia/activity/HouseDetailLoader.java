/*
 * Runnable that asks HouseRequestHelper for the detail of the activity's houseId at its current
 * page, reading both fields at the moment it runs.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.helper.HouseRequestHelper;

class HouseDetailLoader implements Runnable {

	final HouseDetailActivity activity;

	HouseDetailLoader(HouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HouseRequestHelper.getHouseDetail(this.activity, this.activity.houseId, this.activity.page);
	}

}

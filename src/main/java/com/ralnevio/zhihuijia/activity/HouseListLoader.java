/*
 * Runnable that requests a page of houses through HouseRequestHelper. It passes the activity's
 * current page, rent bounds, room, hall and identity filters as they stand when it runs.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.helper.HouseRequestHelper;

class HouseListLoader implements Runnable {

	final HouseListActivity activity;

	HouseListLoader(HouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HouseRequestHelper.getHouseList(this.activity, null, this.activity.page, this.activity.maxRent, this.activity.minRent, this.activity.room, this.activity.hall, this.activity.identity,	this.activity.room, this.activity.identity);
	}

}

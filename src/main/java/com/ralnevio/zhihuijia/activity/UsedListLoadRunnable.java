/*
 * Requests one page of listings with all of the activity's current filters: page, parent and type
 * ids as strings, price bounds, district and source identity.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.helper.UsedRequestHelper;

class UsedListLoadRunnable implements Runnable {

	final UsedListActivity activity;

	UsedListLoadRunnable(UsedListActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		UsedRequestHelper.getUsedList(activity, "", activity.page, String.valueOf(activity.parentId), String.valueOf(activity.typeId)
				, activity.maxPrice, activity.minPrice, activity.district_id, activity.identity);
	}

}

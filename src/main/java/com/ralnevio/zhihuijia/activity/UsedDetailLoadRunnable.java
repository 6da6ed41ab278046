/*
 * Requests the listing detail for the activity's usedId and current page through
 * UsedRequestHelper, passing the activity itself.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.helper.UsedRequestHelper;

class UsedDetailLoadRunnable implements Runnable {

	final UsedDetailActivity activity;

	UsedDetailLoadRunnable(UsedDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		UsedRequestHelper.getUsedDetail(activity, activity.usedId, activity.page);
	}

}

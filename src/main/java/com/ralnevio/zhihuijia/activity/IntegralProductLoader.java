/*
 * Runnable that requests a page of products through getJifenProdList. It sends the activity's
 * page, sort order and both category ids, plus the AmountDefaults amount and rate converted to
 * strings, and then logs the two category ids.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;
import com.ralnevio.zhihuijia.location.AmountDefaults;

class IntegralProductLoader implements Runnable {
	final IntegralShoppingMallActivity activity;

	IntegralProductLoader(IntegralShoppingMallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FindRequestHelper.getJifenProdList(this.activity, this.activity.mPage, this.activity.orderType, this.activity.stypeId, this.activity.oneStypeId, String.valueOf(AmountDefaults.defaultAmount), String.valueOf(AmountDefaults.defaultRate));
		LogUtils.debug("TAG", this.activity.stypeId + " , " + this.activity.oneStypeId);
	}
}

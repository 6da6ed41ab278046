/*
 * When the user confirms, shows a progress dialog and asks the order helper to cancel the loaded
 * order for the logged-in user; with no order entity loaded, confirming does nothing.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;
import com.ralnevio.zhihuijia.data.helper.OrderRequestHelper;

class CancelOrderConfirmCallback implements ConfirmCallback {

	final CancelOrderResultActivity activity;

	CancelOrderConfirmCallback(CancelOrderResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		if (activity.mCacnelEntity != null) {
			activity.showProgressDialog();
			OrderRequestHelper.cancelOrder(activity, activity.mLoginBean.id, activity.mCacnelEntity.getOrderId());
		}
	}
	
}

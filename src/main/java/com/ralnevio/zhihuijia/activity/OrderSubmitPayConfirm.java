/*
 * Confirmation callback that calls the activity's setOnePayBtn when the user confirms.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class OrderSubmitPayConfirm implements ConfirmCallback {

	final OrderSubmitActivity activity;
	
	OrderSubmitPayConfirm(OrderSubmitActivity activity){
		this.activity = activity;
	}
	@Override
	public void onConfirm() {
		activity.setOnePayBtn();
	}

}

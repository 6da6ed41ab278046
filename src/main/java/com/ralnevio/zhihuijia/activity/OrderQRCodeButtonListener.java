/*
 * Click listener that asks FindRequestHelper to create a QR code for the activity's orderId, along
 * with the id from its mLoginBean.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;

import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;

class OrderQRCodeButtonListener implements View.OnClickListener {
	final OrderQRCodeActivity activity;
	
	OrderQRCodeButtonListener(OrderQRCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		FindRequestHelper.createOrderQRCode(activity, activity.mLoginBean.id, activity.orderId);
	}

}

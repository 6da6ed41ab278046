/*
 * Confirmation callback that runs the order action given by actionType. A value of 1 calls
 * deleteOrderThread, 3 calls updateOrderStatusThread, and any other value does nothing.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

class OrderActionConfirm implements ConfirmCallback{
	
	final MyOrderActivity activity;
	final int actionType;
	final String orderId;
	final int position;
	
	OrderActionConfirm(MyOrderActivity activity,int actionType,String orderId,int position){
		this.activity = activity;
		this.actionType = actionType;
		this.orderId = orderId;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		if(actionType == 1){
			activity.deleteOrderThread(orderId, position);
		}else if(actionType == 3){
			activity.updateOrderStatusThread(orderId, position);
		}
	}

	
}

/*
 * Whatever the order status, shows the receive confirmation dialog with action 3, the same one
 * OrderItemLongActionListener uses for status 3.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.OnOrderConfirmListener;

class OrderReceiveCallback implements OnOrderConfirmListener{
	final MyOrderActivity activity;
	
	OrderReceiveCallback(MyOrderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onConfirm(int position, String orderId) {
		String content = activity
				.getString(R.string.dialog_content_order_receive_content);
		activity.showDialog(content, position, orderId, 3);
	}

}

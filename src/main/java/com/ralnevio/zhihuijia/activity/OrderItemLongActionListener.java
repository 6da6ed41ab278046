/*
 * On a long press, shows a confirmation dialog chosen by orderStatus. Status 1 asks about deletion
 * with action 1, and status 3 asks about receipt with action 3. Other statuses ignore the press.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.OnOrderLongClickListener;

class OrderItemLongActionListener implements OnOrderLongClickListener {
	final MyOrderActivity activity;
	
	OrderItemLongActionListener(MyOrderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onOrderLongClick(int position, String orderId) {
		switch (activity.orderStatus) {
		case 1:
			String content = activity
					.getString(R.string.dialog_content_order_delete);
			activity.showDialog(content, position, orderId, 1);
			break;
		case 3:
			content = activity
			.getString(R.string.dialog_content_order_receive_content);
			activity.showDialog(content, position, orderId, 3);
			break;
		default:
			break;
		}
	}

}

/*
 * Handler for OrderSubmitActivity's network results; msg.obj must be a NetStatus, and only the
 * 4133 tag is acted on.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.data.helper.NetStatus;

class OrderSubmitHandler  extends Handler {
		final OrderSubmitActivity activity;
		
		OrderSubmitHandler(OrderSubmitActivity activity){
			this.activity = activity;
		}
		public void handleMessage(Message msg) {
			NetStatus status = (NetStatus) msg.obj;
			switch (status.reponseTag) {
			case 4133:
				activity.cancelProgressDialog();
				// Only an info of "500" opens MyOrderActivity with code 2 and finishes this
				// screen; other values just close the dialog.
				if ("500".equals(status.info)) {
					Intent intent = new Intent(activity,MyOrderActivity.class);
					intent.putExtra("code", 2);
					activity.startActivity(intent);
					activity.finish();
				}
				break;
			}
		};
	}

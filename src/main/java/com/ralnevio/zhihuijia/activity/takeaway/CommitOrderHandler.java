/*
 * Handles network results posted back to the order-commit screen.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.data.helper.NetStatus;

class CommitOrderHandler extends Handler {

	final TakeAwayCommitOrderActivity activity;

	CommitOrderHandler(TakeAwayCommitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a NetStatus. For tag 5648 the progress dialog is always closed, but only
		// info "500" opens the success screen with the order entity and finishes the activity.
		NetStatus netStatus = (NetStatus) msg.obj;
		switch (netStatus.reponseTag) {
		// 外卖下单
		case 5648:
			activity.cancelProgressDialog();
			if ("500".equals(netStatus.info)) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("entity", activity.orderInfoEntity);
				activity.showActivity(activity, TakeAwayOrderSuccedActivity.class, bundle);
				activity.finish();
			}
			break;
		default:
			break;
		}
	}
}

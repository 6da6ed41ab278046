/*
 * On any broadcast it receives, opens the success screen with the activity's order entity under
 * "entity" and finishes the activity; the intent itself is never read.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class PaySuccessReceiver extends BroadcastReceiver {

	final TakeAwayCommitOrderActivity activity;

	PaySuccessReceiver(TakeAwayCommitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("entity", activity.orderInfoEntity);
		activity.showActivity(activity, TakeAwayOrderSuccedActivity.class, bundle);
		activity.finish();
	}
}

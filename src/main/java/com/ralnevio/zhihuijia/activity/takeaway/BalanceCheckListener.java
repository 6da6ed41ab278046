/*
 * Mirrors the balance checkbox into the activity: checked sets balance to 1 then calls
 * isCheckBalance(true), unchecked sets 0 then calls isCheckBalance(false).
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.widget.CompoundButton;

class BalanceCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TakeAwayCommitOrderActivity activity;

	BalanceCheckListener(TakeAwayCommitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.balance = 1;
			activity.isCheckBalance(true);
		} else {
			activity.balance = 0;
			activity.isCheckBalance(false);
		}
	}
}

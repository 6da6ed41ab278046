/*
 * Passes the switch state to billVisibility as VISIBLE or GONE, then sets billLayout from the
 * personal radio button.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;
import android.widget.CompoundButton;

class BillSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final TakeAwayCommitOrderActivity activity;

	BillSwitchListener(TakeAwayCommitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		int visibility = isChecked ? View.VISIBLE : View.GONE;
		activity.billVisibility(visibility);

		// This check runs for both switch states, so billLayout follows the radio button even when
		// the switch is off.
		if (activity.typePersonageRb.isChecked()) {
			activity.billLayout.setVisibility(View.GONE);
		} else {
			activity.billLayout.setVisibility(View.VISIBLE);
		}
	}
}

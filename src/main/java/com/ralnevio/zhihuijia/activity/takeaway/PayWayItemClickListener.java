/*
 * Applies a payment-method tap: marks the row selected and stores its payType in mPayWayType, then
 * adjusts the coupon and balance controls.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.find.PayWayEntity;

class PayWayItemClickListener implements AdapterView.OnItemClickListener {

	final TakeAwayCommitOrderActivity activity;

	PayWayItemClickListener(TakeAwayCommitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.mPayWayAdapter.setSelectedPosition(position);
		activity.mPayWayType = ((PayWayEntity) activity.payWayDataList.get(position)).payType;

		// "cash" hides the coupon row and removes any chosen coupon, and unchecks and disables the
		// balance checkbox when isViewStub is set.
		if (((PayWayEntity) activity.payWayDataList.get(position)).payType.equals("cash")) {
			activity.couponLayout.setVisibility(View.GONE);
			activity.removeCoupon(true);
			if (activity.isViewStub) {
				activity.balancePayCb.setChecked(false);
				activity.balancePayCb.setEnabled(false);
			}
		} else {
			if (activity.isViewStub) {
				activity.balancePayCb.setEnabled(true);
			}
			activity.couponLayout.setVisibility(View.VISIBLE);
		}
	}
}

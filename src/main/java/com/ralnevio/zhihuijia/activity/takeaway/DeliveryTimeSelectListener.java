/*
 * Handles a picked delivery time on the evaluation screen: checks nookTimeCb, unchecks okTimeCb,
 * shows the time, and closes the time dialog.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.text.Html;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.view.dialog.StringSelectListener;

class DeliveryTimeSelectListener implements StringSelectListener {

	final TakeAwayOrderEvaluationActivity activity;

	DeliveryTimeSelectListener(TakeAwayOrderEvaluationActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSelected(String value, int position) {
		activity.nookTimeCb.setChecked(true);
		if (activity.okTimeCb.isChecked())
			activity.okTimeCb.setChecked(false);
		// buildColoredSuffix output is parsed as HTML so the picked value shows in the order_price
		// colour after the fixed label.
		activity.sendTimeTv.setText(Html.fromHtml(MiscUtils.buildColoredSuffix("送达时间: ", value,
				activity.getResources().getColor(R.color.order_price))));
		// The null and isShowing checks let this run whether or not the dialog exists or is open.
		if (activity.timeDialog != null && activity.timeDialog.isShowing())
			activity.timeDialog.dismiss();
	}

}

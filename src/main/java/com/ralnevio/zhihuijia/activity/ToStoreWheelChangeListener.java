/*
 * Copies the week and day wheel selections into the activity's weekInfo and dayInfo, which
 * ToStoreTimeConfirmListener reads on confirm.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.view.wheelview.widget.OnWheelChangedListener;
import com.ralnevio.zhihuijia.view.wheelview.widget.WheelView;

class ToStoreWheelChangeListener implements OnWheelChangedListener {

	final ToStoreOrderActivity activity;

	private String[] weeks;
	private String[] days;

	public ToStoreWheelChangeListener(ToStoreOrderActivity activity, String[] weeks, String[] days) {
		this.activity = activity;
		this.weeks = weeks;
		this.days = days;
	}


	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The wheel's view id picks which array is indexed by newValue, which must lie within that
		// array; wheels with other ids are ignored.
		switch (wheel.getId()) {
			case R.id.wheelview_week:
				activity.weekInfo = weeks[newValue];
				break;
			case R.id.wheelview_day:
				activity.dayInfo = days[newValue];
				break;
		}
	}
	
}

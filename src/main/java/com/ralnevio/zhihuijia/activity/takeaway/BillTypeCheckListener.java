/*
 * Toggles billLayout from the bill-type radio group: the company button shows it, the personal
 * button hides it, and any other checked id leaves it unchanged.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;
import android.widget.RadioGroup;

import com.ralnevio.zhihuijia.R;

class BillTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

	final TakeAwayCommitOrderActivity activity;

	BillTypeCheckListener(TakeAwayCommitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_type_personage: // 个人
			activity.billLayout.setVisibility(View.GONE);
			break;
		case R.id.rb_type_company: // 公司
			activity.billLayout.setVisibility(View.VISIBLE);
			break;
		}
	}
}

/*
 * Handles taps on the address list. Only when the activity's mIntentComeIn is 1 does it hand the
 * tapped address back through setResults and leave the screen.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.AddressBean;

class AddressSelectItemClickListener implements AdapterView.OnItemClickListener {

	final AddressManagerActivity activity;

	AddressSelectItemClickListener(AddressManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any other value of mIntentComeIn makes a tap do nothing here.
		if (this.activity.mIntentComeIn == 1) {
			AddressBean bean = this.activity.mAddressList.get(position);
			this.activity.setResults(bean);
			this.activity.onBackPressed();
		}
	}

}

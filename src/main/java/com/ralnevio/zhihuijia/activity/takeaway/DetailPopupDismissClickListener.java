/*
 * Closes the fragment's detailPopupWindow on click; that window must already exist, as no null
 * check is made.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

class DetailPopupDismissClickListener implements View.OnClickListener {

	final TakeAwayShopMenuFragment fragment;

	DetailPopupDismissClickListener(TakeAwayShopMenuFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.detailPopupWindow.dismiss();
	}
}

/*
 * Closes the fragment's popupWindow on click; it must exist first, since no null check is made.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {

	final TakeAwayShopMenuFragment fragment;

	PopupDismissClickListener(TakeAwayShopMenuFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popupWindow.dismiss();
	}
}

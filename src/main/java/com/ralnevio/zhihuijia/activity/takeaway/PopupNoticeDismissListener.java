/*
 * Closes the fragment's noticePopupWindow on click; the window has to exist already, as it is used
 * without a null check.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

class PopupNoticeDismissListener implements View.OnClickListener {

	final TakeAwayShopMenuFragment fragment;

	PopupNoticeDismissListener(TakeAwayShopMenuFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.noticePopupWindow.dismiss();
	}
}

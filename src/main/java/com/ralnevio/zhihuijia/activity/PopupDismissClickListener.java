/*
 * Click listener that dismisses the popup it was built with and then clears its own reference to
 * that popup.
 */
package com.ralnevio.zhihuijia.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {
	final IntegralShoppingMallActivity activity;
	private PopupWindow popupWindow;

	public PopupDismissClickListener(IntegralShoppingMallActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		popupWindow = null;
	}
}

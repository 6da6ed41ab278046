/*
 * Single-button handler that calls the callback when one is set and then always closes the dialog
 * through DialogUtils.dismissDialog.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.app.Dialog;
import android.view.View;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

final class SingleButtonListener implements View.OnClickListener {
	final ConfirmCallback callback;
	final Dialog dialog;

	SingleButtonListener(ConfirmCallback callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		if (callback != null) {
			callback.onConfirm();
		}
		DialogUtils.dismissDialog(dialog);
	}

}

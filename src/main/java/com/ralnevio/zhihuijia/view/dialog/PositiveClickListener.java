/*
 * Confirm-button handler that runs the callback when present and then always dismisses the dialog,
 * so callers need not close it themselves.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.app.Dialog;
import android.view.View;

import com.ralnevio.zhihuijia.callback.ConfirmCallback;

final class PositiveClickListener implements View.OnClickListener {
	final ConfirmCallback callback;
	final Dialog dialog;

	PositiveClickListener(ConfirmCallback callback, Dialog dialog) {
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

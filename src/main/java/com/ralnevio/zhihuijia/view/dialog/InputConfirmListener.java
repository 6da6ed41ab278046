/*
 * Confirm handler for the input dialog that hands the typed text and the dialog itself to the
 * callback.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ralnevio.zhihuijia.callback.InputCallback;

final class InputConfirmListener implements View.OnClickListener {
	final InputCallback callback;
	final Dialog dialog;
	final EditText input;

	InputConfirmListener(InputCallback callback, Dialog dialog, EditText input) {
		this.callback = callback;
		this.dialog = dialog;
		this.input = input;
	}

	@Override
	public void onClick(View arg0) {
		// Without a callback it just closes the dialog; with one, the dialog stays open and
		// closing it is left to the callback.
		if (callback == null) {
			DialogUtils.dismissDialog(dialog);
		} else {
			callback.onInputConfirm(input.getText().toString(), dialog);
		}
	}

}

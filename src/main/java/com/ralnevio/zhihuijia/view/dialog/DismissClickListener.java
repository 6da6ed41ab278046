/*
 * Click handler that only closes its dialog, through the null- and showing-checked
 * DialogUtils.dismissDialog.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final Dialog dialog;

	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		DialogUtils.dismissDialog(dialog);
	}

}

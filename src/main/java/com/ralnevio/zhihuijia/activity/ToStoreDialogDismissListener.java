/*
 * Click listener that dismisses the AlertDialog it was built with and changes nothing on the
 * activity.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.AlertDialog;
import android.view.View;

class ToStoreDialogDismissListener implements View.OnClickListener {

	final ToStoreOrderActivity activity;

	final AlertDialog dialog;

	ToStoreDialogDismissListener(ToStoreOrderActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}

/*
 * Holds the message and focus-loss setting for a single ProgressDialog and replaces, hides or
 * queries it; call setMessage before showProgress, because the dialog copies the message when it
 * is built.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.content.Context;
import android.os.Handler;

public class ProgressDialogHelper {

	private Context context;
	private String message;
	boolean keepOnFocusLoss;

	private Handler handler;

	public ProgressDialogHelper(Context activity, Handler handler){
		this.context = activity;
		this.handler = handler;
	}

	public ProgressDialogHelper setMessage(String message,
			boolean keepOnFocusLoss) {
		this.message = message;
		this.keepOnFocusLoss = keepOnFocusLoss;
		return this;
	}

	private ProgressDialog dialog;

	public void showProgress() {
		try {
			// Any dialog already held is cancelled first; an exception while building or showing
			// the new one is ignored.
			if (dialog != null) {
				dialog.cancel();
			}
			dialog = new ProgressDialog(this,context, message);
			dialog.show();
		} catch (Exception e) {
		}
	}

	public void hideProgress() {
		if (dialog != null) {
			dialog.cancel();
			dialog = null;
		}
	}

	public boolean isProgressShowing() {
		// False when no dialog exists, including after hideProgress.
		return dialog == null ? false : dialog.isShowing();
	}

}

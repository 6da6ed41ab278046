/*
 * Tallies per-file upload results for the evaluation activity, committing once successes reach the
 * expected count; any result other than "1" closes the progress dialog and shows a failure toast.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.utils.FileUploadTask;

class OrderEvaluationCallback extends FileUploadTask {

	final TakeAwayOrderEvaluationActivity activity;

	OrderEvaluationCallback(TakeAwayOrderEvaluationActivity activity){
		this.activity = activity;
	}

	@Override
	public void onProgress(Integer progress) {

	}

	@Override
	public void onResult(String result) {
		// Results that arrive after the activity is finishing are ignored.
		if (!activity.isfinish) {
			if ("1".equals(result)) {
				activity.ptcsize++;
				// With psize 3, the third "1" result raises ptcsize to 3 and triggers the commit.
				if (activity.ptcsize >= activity.psize)
					activity.requestCommit();
			} else {
				activity.cancelProgressDialog();
				ViewInject.toast(activity.getString(R.string.exception_toast_pulish_send_fail));
			}
		}
	}
}

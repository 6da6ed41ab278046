/*
 * Tallies successful image uploads on the shared activity counter and, once it reaches the
 * expected total, posts message 100 to the activity's handler; a failed upload closes the progress
 * dialog and shows a toast instead.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.utils.FileUploadTask;

class UsedPublishUploadCallback extends FileUploadTask {

	final UsedPublishActivity activity;

	UsedPublishUploadCallback(UsedPublishActivity activity){
		this.activity = activity;
	}

	@Override
    public void onProgress(Integer values) { }

	@Override
	public void onResult(String result) {
		// Only the exact string "1" counts as success; null or any other text takes the failure
		// branch.
		if ("1".equals(result)) {
			activity.ptcsize++;
			// submit once every image has been uploaded
			if (activity.ptcsize >= activity.psize) {
				activity.mHandler.sendEmptyMessage(100);
			}
		} else {
			// Failures do not touch the counter, so message 100 is not sent unless enough other
			// successes arrive.
			activity.cancelProgressDialog();
			ViewInject.toast(activity.getString(R.string.exception_toast_upload_img_fail));
		}
	}
	
}

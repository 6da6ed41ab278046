/*
 * Counts successful uploads on the shared HousePublishActivity and sends message 100 to its
 * handler once ptcsize reaches psize; any other result closes the progress dialog and shows an
 * upload-failure toast.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.utils.FileUploadTask;

class UploadResultListener extends FileUploadTask {

	final HousePublishActivity activity;

	UploadResultListener(HousePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(Integer progress) {
	}

	@Override
	public void onResult(String result) {
		// Only the exact string "1" counts as success; null or any other text takes the failure
		// path.
		if ("1".equals(result)) {
			this.activity.ptcsize++;
			// With psize 3, the third "1" result sends message 100.
			if (this.activity.ptcsize >= this.activity.psize) {
				this.activity.mHandler.sendEmptyMessage(100);
			}
		} else {
			this.activity.cancelProgressDialog();
			ViewInject.toast(this.activity.getString(R.string.exception_toast_upload_img_fail));
		}
	}

}

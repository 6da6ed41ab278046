/*
 * Carries one upload's arguments to a new thread and, when run, passes them to the owning
 * ImageUploader's doUpload, which sends the file and notifies its callback.
 */
package com.ralnevio.zhihuijia.utils;

import java.io.File;
import java.util.Map;

class UploadRunnable implements Runnable {

	final File file;
	final String fileKey;
	final String requestURL;
	final Map params;
	final ImageUploader owner;

	UploadRunnable(ImageUploader ref, final File file, final String fileKey, final String requestURL, Map params) {
		this.owner = ref;
		this.file = file;
		this.fileKey = fileKey;
		this.requestURL = requestURL;
		this.params = params;
	}

	@Override
	public void run() {
		owner.doUpload(file, fileKey, requestURL, params);
	}
}

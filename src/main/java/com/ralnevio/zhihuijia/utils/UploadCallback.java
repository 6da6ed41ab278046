package com.ralnevio.zhihuijia.utils;

/**
 * 上传回调
 * Upload callback
 * 
 */
public interface UploadCallback {
	/**
	 * 初始化上传
	 * @param max
	 */
	void initUpload(int max);

	/**
	 * responseCode is 1 for success, 2 for a missing file, 3 for a failed request.
	 */
	void onUploadDone(int responseCode, String message);

	/**
	 * 上传处理
	 * @param complete
	 */
	void onUploadProcess(int complete);
}

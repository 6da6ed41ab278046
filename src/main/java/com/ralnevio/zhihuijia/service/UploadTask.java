/*
 * Keeps an upload entity's status in ImgUploadDB in step with one FileUploadTask run. The status
 * is 1 before the run starts, 2 when the result is "1" and 0 for any other result.
 */
package com.ralnevio.zhihuijia.service;

import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.data.database.ImgUploadDB;
import com.ralnevio.zhihuijia.data.entity.UploadImgEntity;
import com.ralnevio.zhihuijia.utils.FileUploadTask;

class UploadTask extends FileUploadTask {
	final UploadImgService service;
	final UploadImgEntity entity;

	 UploadTask(UploadImgService service, UploadImgEntity entity) {
		this.service = service;
		this.entity = entity;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		entity.setUploadStatus(1);
		ImgUploadDB.getInstance(service).update(entity);
	}

	@Override
	public void onProgress(Integer currentPercent) {

	}
	@Override
	public void onResult(String result) {
		// Only the exact string "1" counts as success, so a null or any other result is stored as
		// status 0.
		if ("1".equals(result)) {
			
			entity.setUploadStatus(2);
			ImgUploadDB.getInstance(service).update(entity);
			LogUtils.debug("test", entity.getServerPicUrl()+"上传成功");
		} else {
			entity.setUploadStatus(0);
			ImgUploadDB.getInstance(service).update(entity);
			LogUtils.debug("test", entity.getServerPicUrl()+"上传失败");
		}
	}

}

/*
 * Retries pending image uploads on each start. It asks ImgUploadDB for entities with a failed
 * upload and hands each one that has a local path to an UploadTask, which writes the upload status
 * back to the database.
 */
package com.ralnevio.zhihuijia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.database.ImgUploadDB;
import com.ralnevio.zhihuijia.data.entity.UploadImgEntity;

import java.util.List;

public class UploadImgService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		uploadPendingImages();
		return super.onStartCommand(intent, flags, startId);
	}

	private void uploadPendingImages() {
		List<UploadImgEntity> entities = ImgUploadDB.getInstance(this).queryAllWithLoadFailure();
		// A null or empty result leaves nothing to do.
		if (entities != null && !entities.isEmpty()) {
			LogUtils.debug("test", "图片数量"+entities.size());
			UploadImgEntity entity = null;
			for (int i = 0; i < entities.size(); i++) {
				entity = entities.get(i);
				if (!StringUtils.isEmpty(entity.getLocalPic())) {
					uploadImage(entity);
				}
			}
		}
	}

	private void uploadImage(UploadImgEntity entity) {
		// The execute arguments are the local file path, then the server image URL and the server
		// thumbnail URL.
		new UploadTask(this, entity).execute(entity.getLocalPic(), entity.getServerPicUrl(), entity.getServerThumbPicUrl());
	}
}

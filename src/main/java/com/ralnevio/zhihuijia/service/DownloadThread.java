/*
 * Runs UpdateService's blocking download off the calling thread and reports the outcome to its
 * handler. It sends what 1 when bytes were written and what 0 on any exception, while a zero-byte
 * download sends no message.
 */
package com.ralnevio.zhihuijia.service;

import android.os.Message;

class DownloadThread extends Thread {

	final UpdateService service;

	DownloadThread(UpdateService service) {
		this.service = service;
	}

	@Override
	public void run() {
		Message message = new Message();

		try {
			long downloadSize = service.downloadFile(UpdateService.downloadUrl, UpdateService.apkFile.toString());

			if (downloadSize > 0) {
				// 下载成功
				message.what = 1;
				service.updateHandler.sendMessage(message);

			}
		} catch (Exception e) {
			e.printStackTrace();
			// 下载失败
			message.what = 0;
			service.updateHandler.sendMessage(message);

		}
	}

}

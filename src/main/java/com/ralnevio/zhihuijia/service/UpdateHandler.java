/*
 * Turns DownloadThread's result codes into the final download notification on UpdateService. Code
 * 0 shows a failure, and code 1 shows success with a tap-to-install intent and also opens the
 * installer at once. Either way the service stops.
 */
package com.ralnevio.zhihuijia.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.R;

class UpdateHandler extends Handler {

	final UpdateService service;

	UpdateHandler(UpdateService service) {
		this.service = service;

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.notification.setLatestEventInfo(service, service.appName, "下载失败", null);
			// The layout resource id is also the id UpdateService posts progress under, so this
			// replaces the progress notification. FLAG_AUTO_CANCEL takes the place of the ongoing
			// flag, so the user can dismiss it.
			service.notificationManager.notify(R.layout.cs_download_notification_item, service.notification);
			service.stopSelf();
			break;
		case 1:
			Uri uri = Uri.fromFile(UpdateService.apkFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			service.pendingIntent = PendingIntent.getActivity(service, 0, intent, 0);
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.notification.setLatestEventInfo(service, service.appName, "下载成功", service.pendingIntent);
			service.notificationManager.notify(R.layout.cs_download_notification_item, service.notification);
			service.installApk();
			service.stopSelf();

			break;

		default:
			break;
		}
	}

}

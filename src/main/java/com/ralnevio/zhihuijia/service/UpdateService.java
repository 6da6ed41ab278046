/*
 * Downloads an APK from a URL given in the start intent into a fixed folder on external storage,
 * shows progress in a notification and then starts the package installer. onStartCommand reads the
 * app name and URL, and prepareDownloadFile sets the static target file and the downloading flag.
 * showDownloadNotification builds the notification objects, then DownloadThread calls
 * downloadFile. UpdateHandler posts the result and stops the service. The static fields and
 * package-visible members are read by DownloadThread and UpdateHandler.
 */
package com.ralnevio.zhihuijia.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ralnevio.zhihuijia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {

	public static File downloadDir = null;
	public static File apkFile = null;
	private RemoteViews remoteViews;
	PendingIntent pendingIntent;
	String appName;
	static String downloadUrl;
	NotificationManager notificationManager;
	Notification notification;
	public static boolean downloading;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Sets downloading to true only when external storage is mounted and the target file exists or
	 * could be created. An existing file is kept here and later overwritten by downloadFile.
	 */
	public static void prepareDownloadFile(String appName) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			downloading = true;
			downloadDir = new File(Environment.getExternalStorageDirectory() + File.separator + "com.ralnevio.zhihuijia/Download");
			apkFile = new File(downloadDir + "/" + appName + ".apk");
			if (!downloadDir.exists()) {
				downloadDir.mkdirs();
			}
			if (!apkFile.exists()) {
				try {
					apkFile.createNewFile();
				} catch (IOException e) {
					downloading = false;
					e.printStackTrace();
				}
			}
		} else {
			downloading = false;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			stopSelf(startId);
			// A null intent, as on a restart without redelivery, stops this start and asks not to
			// be restarted.
			return START_NOT_STICKY;
		}
		appName = intent.getStringExtra("Key_App_Name");
		downloadUrl = intent.getStringExtra("Key_Down_Url");
		prepareDownloadFile(appName);
		if (downloading) {
			// The notification must be built before the thread starts, because downloadFile
			// updates the remoteViews, notification and notificationManager set up there.
			showDownloadNotification();
			startDownloadThread();
		} else {
			Toast.makeText(this, "插入卡", Toast.LENGTH_SHORT).show();
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	final void installApk() {
		Uri uri = Uri.fromFile(apkFile);
		// apkFile是下载的本地新版本APK
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 在服务中开启activity必须设置flag
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	final Handler updateHandler = new UpdateHandler(this);

	public long downloadFile(String downloadUrl, String saveFilePath) throws Exception {
		int downloadPercent = 0;

		URL url = new URL(downloadUrl);
		HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
		httpURLConnection.setConnectTimeout(10 * 1000);
		httpURLConnection.setReadTimeout(10 * 1000);

		int size = httpURLConnection.getContentLength();

		int responseCode = httpURLConnection.getResponseCode();
		// Only 404 is rejected here, and the exception reaches DownloadThread, which reports
		// failure.
		if (responseCode == 404) {
			throw new Exception("fail!");
		}
		InputStream is = httpURLConnection.getInputStream();
		OutputStream os = new FileOutputStream(saveFilePath, false);
		int downsize = 0;
		byte[] buffer = new byte[1024];
		int readByte = 0;

		while ((readByte = (is.read(buffer))) != -1) {
			os.write(buffer, 0, readByte);
			downsize += readByte;
			// Moves the shown percent in 3-point steps, at most one step per read, and the first
			// read always shows 3%. For example, with size 100000 and full 1024-byte reads,
			// reaching 6144 bytes gives 6 - 3 = 3, so 6% is shown.
			if (downloadPercent == 0 || (downsize * 100 / size - 3) >= downloadPercent) {
				downloadPercent += 3;
			} else {
				continue;
			}
			remoteViews.setTextViewText(R.id.notificationPercent, downloadPercent + "%");
			remoteViews.setProgressBar(R.id.notificationProgress, 100, downloadPercent, true);
			notification.contentView = remoteViews;
			notificationManager.notify(R.layout.cs_download_notification_item, notification);
		}
		if (httpURLConnection != null) {
			httpURLConnection.disconnect();
		}
		is.close();
		os.close();
		// Returns the total byte count, which DownloadThread treats as success only when it is
		// above zero.
		return downsize;
	}

	public void startDownloadThread() {
		Thread downLoadThread = new DownloadThread(this);
		downLoadThread.start();
	}

	public void showDownloadNotification() {
		notification = new Notification(R.drawable.ic_launcher, appName + "正在下载", System.currentTimeMillis());

		// An ongoing notification cannot be swiped away until UpdateHandler swaps in
		// FLAG_AUTO_CANCEL.
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		remoteViews = new RemoteViews(getPackageName(), R.layout.cs_download_notification_item);
		remoteViews.setTextViewText(R.id.notificationTitle, appName + "正在下载");
		remoteViews.setTextViewText(R.id.notificationPercent, 0 + "%");
		remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
		notification.contentView = remoteViews;
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(R.layout.cs_download_notification_item, notification);
	}
}

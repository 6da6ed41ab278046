/*
 * Chooses a directory for cached images and measures free space on a volume.
 */
package com.ralnevio.zhihuijia.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageDirs {
	
	public static File getCacheDirectory(Context context, boolean preferExternal) {
		String path;
		File appCacheDir = null;
		
		// External storage is used only when it is mounted, writable and has more than 5 MiB
		// (5242880 bytes) free. The images folder is created under it if missing.
		if (getExternalStoragePath() != null
				&& availableBytesAt(getExternalStoragePath()) > 5 * 1024 * 1024) {
			path = getExternalStoragePath();
			appCacheDir = new File(path, "chanceapp/images");
			if (!appCacheDir.exists()) {
				appCacheDir.mkdirs();
			}
		} else {
			path = context.getFilesDir().toString();
			if (availableBytesAt(path) > 5 * 1024 * 1024) {
				// On internal storage, preferExternal true picks the cache directory and false
				// picks the files directory, provided more than 5 MiB is free there.
				if (!preferExternal) {
					appCacheDir = context.getFilesDir();
				} else {
					appCacheDir = context.getCacheDir();
				}
			}
		}
		
		// With too little free space anywhere, the internal cache directory is returned anyway.
		return appCacheDir != null ? appCacheDir : context.getCacheDir();
	}
	
	private static long availableBytesAt(String path) {
		final StatFs stat = new StatFs(path);
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		long availableBlocks = stat.getAvailableBlocks();
		// Available blocks rather than total blocks, so this is free space in bytes.
		return blockSize * availableBlocks;
	}
	
	public static String getExternalStoragePath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& Environment.getExternalStorageDirectory().canWrite()) {
			return Environment.getExternalStorageDirectory().getPath();
		} else {
			return null;
		}
	}
}

/*
 * Owns the one-second countdown thread: a start launches a new RedCountThread only when none is
 * running. Destroy removes the cached red-count entry and asks the thread to stop after its
 * current pass.
 */
package com.ralnevio.zhihuijia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralnevio.zhihuijia.cache.CacheUtils;

public class RedCountTimeService extends Service {
	
	private RedCountThread countThread;
	
	Intent tickIntent;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Built here because onCreate runs before onStartCommand starts the thread that broadcasts
		// it.
		tickIntent = new Intent("chance.app.count.time.broadcast");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		CacheUtils.remove("CAHCE_RED_COUNT");
		
		if (countThread != null) {
			countThread.setRunning(false);
		}
		
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		if (countThread == null || !countThread.running) {
			countThread = new RedCountThread(this);
			countThread.start();
		}
		
		// Asks the system to recreate the service and redeliver the last intent if it is killed.
		return Service.START_REDELIVER_INTENT;
	}
	
}

package com.ralnevio.zhihuijia.service;

import android.app.IntentService;
import android.content.Intent;

import com.ralnevio.zhihuijia.base.BaseApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Ticks a shared countdown once a second through CountDownTask. Its start values come from the
 * application's home result.
 */
public class CountDownService extends IntentService {
	Timer timer = new Timer();
	int leftTime;
	int initialInterval;
	int interval;
	private TimerTask task;
	

	public CountDownService() {
		super("CountDownService");
		// The first run is one second after scheduling, then it runs every second.
		timer.schedule(task = new CountDownTask(this), 1000L, 1000L);
		leftTime = BaseApplication.getInstance().getHomeResult().getmPanicprodTime().getLeft();
		interval = BaseApplication.getInstance().getHomeResult().getmPanicprodTime().getInterval();
		// Keeps the starting interval so CountDownTask can restore it.
		initialInterval = BaseApplication.getInstance().getHomeResult().getmPanicprodTime().getInterval();
	}

	/**
	 * The IntentService calls this method from the default worker thread with
	 * the intent that started the service. When this method returns,
	 * IntentService stops the service, as appropriate.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		task = new CountDownTask(this);
	}

}

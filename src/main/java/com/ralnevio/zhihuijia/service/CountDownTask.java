/*
 * Ticks a countdown on the application's home result, first its left time and then its interval.
 * It uses counters shared with CountDownService and cancels that service's timer once both have
 * run out.
 */
package com.ralnevio.zhihuijia.service;

import com.ralnevio.zhihuijia.base.BaseApplication;

import java.util.TimerTask;

class CountDownTask extends TimerTask {

	final CountDownService outer;

	CountDownTask(CountDownService countDownService) {
		outer = countDownService;
	}

	@Override
	public void run() {

		if (outer.leftTime > 0) {
			// Post-decrement passes the old value: with leftTime 3 the model gets 3 and the field
			// drops to 2.
			BaseApplication.getInstance().getHomeResult().getmPanicprodTime().setLeft(outer.leftTime--);
		} else if (outer.leftTime <= 0 && outer.interval >= 0) {
			BaseApplication.getInstance().getHomeResult().getmPanicprodTime().setInterval(outer.interval--);
		} else if (outer.interval == 0) {
			BaseApplication.getInstance().getHomeResult().getmPanicprodTime().setInterval(outer.initialInterval);
		} else {
			outer.timer.cancel();
		}

	}

}

/*
 * Once a second, counts down every entry in the application's shared cache, drops entries that
 * reach zero and broadcasts the service's tick intent, until setRunning(false) ends the loop.
 */
package com.ralnevio.zhihuijia.service;

import com.ralnevio.zhihuijia.base.BaseApplication;

import java.util.HashMap;
import java.util.Iterator;

class RedCountThread extends Thread {

	final RedCountTimeService service;

	RedCountThread(RedCountTimeService service) {
		this.service = service;
	}

	boolean running = true;
	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {

		while (running) {
			HashMap<String, Integer> stack = BaseApplication.getInstance().sharedCache;
			Iterator<String> it = stack.keySet().iterator();
			String key;
			Integer value;
			while (it.hasNext()) {
				key = it.next();
				// An entry at 2 becomes 1 on this pass and is removed on the next.
				value = stack.get(key) - 1;
				synchronized (stack) {
					if (value == 0) {
						it.remove();
					} else {
						stack.put(key, value);
					}
				}
			}

			try {
				service.sendBroadcast(service.tickIntent);
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}

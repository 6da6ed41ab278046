/*
 * Posted by scheduleReconnect. It starts a new thread that runs the manager's connect routine.
 */
package com.ralnevio.zhihuijia.core.im;

class ReconnectTask implements Runnable {
	final ConnectionManager client;

	ReconnectTask(ConnectionManager client) {
		this.client = client;
	}

	@Override
	public void run() {
		new Thread(client).start();
	}

}

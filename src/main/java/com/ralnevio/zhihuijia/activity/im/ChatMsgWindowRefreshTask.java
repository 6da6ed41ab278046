/*
 * Runnable that signals the chat window's pull-to-refresh view that the current refresh is
 * complete.
 */
package com.ralnevio.zhihuijia.activity.im;

class ChatMsgWindowRefreshTask implements Runnable {
	final ChatMsgWindowActivity activity;

	ChatMsgWindowRefreshTask(ChatMsgWindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.mPullToRefreshView.onRefreshComplete();
	}
}

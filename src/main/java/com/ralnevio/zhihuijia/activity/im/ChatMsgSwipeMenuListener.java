/*
 * Holds a reference to the chat list fragment and receives swipe-menu open and close events,
 * ignoring both.
 */
package com.ralnevio.zhihuijia.activity.im;

class ChatMsgSwipeMenuListener implements com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenuStateListener {
	final ChatMsgListFragment fragment;

	ChatMsgSwipeMenuListener(ChatMsgListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMenuOpen(int position) {
	}

	@Override
	public void onMenuClose(int position) {
	}
}

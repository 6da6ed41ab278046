/*
 * Swipe-menu state listener bound to the chat list fragment whose open and close callbacks do
 * nothing.
 */
package com.ralnevio.zhihuijia.activity.im;

class ChatMsgSwipeListener implements com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenuStateListener {
	final ChatMsgListFragment fragment;

	ChatMsgSwipeListener(ChatMsgListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMenuOpen(int position) {
	}

	@Override
	public void onMenuClose(int position) {
	}
}

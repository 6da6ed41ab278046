package com.ralnevio.zhihuijia.activity.im;

class ChatMsgSwipeMenuListener implements com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenuOpenListener {
	final ChatMsgListFragment fragment;

	ChatMsgSwipeMenuListener(ChatMsgListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMenuOpened(int position) {
	}

	@Override
	public void onMenuClosed(int position) {
	}
}

package com.ralnevio.zhihuijia.activity.im;

import com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenuStateListener;

/**
 * Menu state listener of the chat list; does nothing.
 */
class ChatMsgListSwipeStateListener implements SwipeMenuStateListener {

	/**
	 * Activity
	 */
	final ChatMsgListActivity activity;

	/**
	 * Creates an instance of ChatMsgListSwipeStateListener.
	 * 
	 * @param activity
	 *            Activity
	 */
	ChatMsgListSwipeStateListener(ChatMsgListActivity activity){
		this.activity = activity;
	}

	/**
	 * Opening and closing a row's menu have no effect on the list.
	 */
	@Override
	public void onMenuOpen(int position) {
		
	}

	@Override
	public void onMenuClose(int position) {
		
	}
}

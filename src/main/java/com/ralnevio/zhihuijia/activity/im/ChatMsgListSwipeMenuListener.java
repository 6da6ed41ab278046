package com.ralnevio.zhihuijia.activity.im;

import com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenuStateListener;

/**
 * Swipe listener of the chat list; does nothing.
 */
class ChatMsgListSwipeMenuListener implements SwipeMenuStateListener {

	/**
	 * Activity
	 */
	final ChatMsgListActivity activity;

	/**
	 * Creates an instance of ChatMsgListSwipeMenuListener.
	 * 
	 * @param activity
	 *            Activity
	 */
	ChatMsgListSwipeMenuListener(ChatMsgListActivity activity){
		this.activity = activity;
	}

	/**
	 * Swipe start and end have no effect on the list.
	 */
	@Override
	public void onSwipeStart(int position) {
		
	}

	@Override
	public void onSwipeEnd(int position) {
		
	}
}

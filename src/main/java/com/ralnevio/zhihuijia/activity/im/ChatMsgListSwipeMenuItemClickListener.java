package com.ralnevio.zhihuijia.activity.im;

import com.ralnevio.zhihuijia.data.im.ChatGroupMsgEntity;
import com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenu;
import com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenuItemClickListener;

/**
 * Handles clicks on the chat list's swipe menu items.
 */
class ChatMsgListSwipeMenuItemClickListener implements SwipeMenuItemClickListener {

	/**
	 * Activity
	 */
	final ChatMsgListActivity activity;

	/**
	 * Creates an instance of ChatMsgListSwipeMenuItemClickListener.
	 * 
	 * @param activity
	 *            Activity
	 */
	ChatMsgListSwipeMenuItemClickListener(ChatMsgListActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		ChatGroupMsgEntity entity =  (ChatGroupMsgEntity) activity.mAdapter.getItem(position);
		switch (index) {
			// Index 0 is the delete item. Other indexes are ignored.
			case 0:
				//删除该项
				activity.deleteItem(activity.mAdapter,position);
				break;
		}
		return false;
	}
}

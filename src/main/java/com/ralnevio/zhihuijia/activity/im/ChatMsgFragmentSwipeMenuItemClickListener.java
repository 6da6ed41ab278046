package com.ralnevio.zhihuijia.activity.im;

import com.ralnevio.zhihuijia.data.im.ChatGroupMsgEntity;
import com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenu;
import com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenuItemClickListener;

/**
 * Handles clicks on the chat list fragment's swipe menu items.
 */
class ChatMsgFragmentSwipeMenuItemClickListener implements SwipeMenuItemClickListener {

	/**
	 * Fragment
	 */
	final ChatMsgListFragment fragment;

	/**
	 * Creates an instance of ChatMsgFragmentSwipeMenuItemClickListener.
	 * 
	 * @param fragment
	 *            Fragment
	 */
	ChatMsgFragmentSwipeMenuItemClickListener(ChatMsgListFragment fragment){
		this.fragment = fragment;
	}

	/**
	 * position is the row's adapter position, used both to read the row and to delete it.
	 */
	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		ChatGroupMsgEntity entity =  (ChatGroupMsgEntity) fragment.mAdapter.getItem(position);
		// Index 0 is the delete item from the creator. Any other index does nothing.
		switch (index) {
			case 0:
				//删除该项
				fragment.deleteItem(fragment.mAdapter,position);
				break;
		}
		return false;
	}
}

package com.ralnevio.zhihuijia.activity.im;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenu;
import com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenuCreator;
import com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenuItem;

/**
 * Builds the delete item of the chat list fragment's swipe menu.
 */
class ChatMsgFragmentSwipeMenuCreator implements SwipeMenuCreator {

	/**
	 * Fragment
	 */
	final ChatMsgListFragment fragment;

	/**
	 * Creates an instance of ChatMsgFragmentSwipeMenuCreator.
	 * 
	 * @param fragment
	 *            Fragment
	 */
	ChatMsgFragmentSwipeMenuCreator(ChatMsgListFragment fragment){
		this.fragment = fragment;
	}

	/**
	 * Builds the single delete item for each row. Its colour, width and title size match the
	 * activity's list creator, so both delete menus look the same.
	 */
	@Override
	public void create(SwipeMenu menu) {
		// create "delete" item
		SwipeMenuItem item = new SwipeMenuItem(fragment.mActivity.getApplicationContext());
		item.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// The width is given as 70 dp and converted to pixels, so the item keeps its physical size
		// on any screen density.
		item.setWidth(DensityUtils.dpToPx(fragment.mActivity,70));
		item.setTitleSize(15);
		item.setTitleColor(Color.WHITE);
		item.setTitle("删除");
		// This is the only item, so it sits at menu index 0, which the click listener treats as
		// delete.
		menu.addMenuItem(item);
	}
}

/*
 * Builds the single delete item of the activity's swipe menu. The item has a fixed background, a
 * 70dp width converted to pixels for the activity's screen, and a 15-size white title. Because it
 * is the only item added, a click on it reports index 0, and ChatMsgListSwipeMenuItemClickListener
 * treats index 0 as delete.
 */
package com.ralnevio.zhihuijia.activity.im;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenu;
import com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenuCreator;
import com.ralnevio.zhihuijia.view.swipe.menu.SwipeMenuItem;

/**
 * Builds the delete item of the chat list's swipe menu.
 */
class ChatMsgListSwipeMenuCreator implements SwipeMenuCreator {

	/**
	 * Activity
	 */
	final ChatMsgListActivity activity;

	/**
	 * Creates an instance of ChatMsgListSwipeMenuCreator.
	 * 
	 * @param activity
	 *            Activity
	 */
	ChatMsgListSwipeMenuCreator(ChatMsgListActivity activity){
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem item = new SwipeMenuItem(activity.getApplicationContext());
		item.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// dpToPx scales by the activity's display density, so the item keeps the same physical
		// width on every screen.
		item.setWidth(DensityUtils.dpToPx(activity,70));
		item.setTitleSize(15);
		item.setTitleColor(Color.WHITE);
		item.setTitle("删除");
		menu.addMenuItem(item);
	}
}

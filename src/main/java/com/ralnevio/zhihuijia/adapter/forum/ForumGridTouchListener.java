/*
 * Index filter given to the post image grid; it answers false for every index and never reads its
 * adapter.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import com.ralnevio.zhihuijia.listener.IndexFilter;

class ForumGridTouchListener implements IndexFilter {
	final ForumPostAdapter2 adapter;

	ForumGridTouchListener(ForumPostAdapter2 theAdapter) {
		this.adapter = theAdapter;
	}

	@Override
	public boolean test(int index) {
		return false;
	}
}

/*
 * Keeps the left category list in step with the content list. Scroll state sets the fragment's
 * startStatu flag, and each scroll then syncs the category to the top visible item.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class MenuContentScrollListener extends RecyclerView.OnScrollListener {

	final TakeAwayShopMenuFragment fragment;

	MenuContentScrollListener(TakeAwayShopMenuFragment fragment){
		this.fragment =fragment;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		// -1 when idle, 1 while dragging; settling leaves it unchanged, so a fling after a drag
		// keeps syncing while a smooth scroll started from idle does not.
		if (newState == RecyclerView.SCROLL_STATE_IDLE)
			fragment.startStatu = -1;
		else if (newState != RecyclerView.SCROLL_STATE_SETTLING)
			fragment.startStatu = 1;

	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// scollDy sums every vertical delta, whatever the flag.
		fragment.scollDy += dy;

		//手动拖动内容列表时同步左侧分类
		if(fragment.startStatu==1){

			// Child 0 is the top-most attached view; its layout position picks the category.
			View view = fragment.mContentListView.getChildAt(0);

			int position = fragment.mContentListView.getChildLayoutPosition(view);

			fragment.scrollToPositionWidthCategory(position);

		}
	}


}

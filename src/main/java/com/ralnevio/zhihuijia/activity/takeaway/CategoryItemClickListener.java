/*
 * Handles taps in the category list by scrolling the fragment's content list to match.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final TakeAwayShopMenuFragment fragment;

	CategoryItemClickListener(TakeAwayShopMenuFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Position i is passed unchanged; the row id l is unused.
		fragment.scrollToPositionWidthContent(i);
	}
}

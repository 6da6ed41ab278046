/*
 * Reports a click to the post adapter's themeListener with the row position fixed at construction;
 * the click does nothing when no theme listener is set.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;

class PositionClickListener implements android.view.View.OnClickListener{
	final ForumPostAdapter adapter;
	final int position;
	
	PositionClickListener(ForumPostAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.themeListener != null){
			adapter.themeListener.onPositionSelected(position);
		}
	}

}

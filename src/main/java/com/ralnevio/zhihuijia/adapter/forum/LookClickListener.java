/*
 * Passes its stored row position to the adapter's look callback when clicked; a null callback
 * makes the click do nothing.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;

class LookClickListener implements View.OnClickListener {
	final ForumPostAdapter2 adapter;
	final int position;

	LookClickListener(ForumPostAdapter2 theAdapter, int thePosition) {
		this.adapter = theAdapter;
		this.position = thePosition;
	}

	@Override
	public void onClick(View view) {
		if (adapter.lookListener != null)
			adapter.lookListener.accept(position);
	}
}

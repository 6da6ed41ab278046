/*
 * Passes the row position it was built with to the adapter's delete callback when clicked, and
 * does nothing while that callback is null.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final ForumPostAdapter2 adapter;
	final int position;

	DeleteClickListener(ForumPostAdapter2 theAdapter, int thePosition) {
		this.adapter = theAdapter;
		this.position = thePosition;
	}

	@Override
	public void onClick(View view) {
		if (adapter.deleteListener != null)
			adapter.deleteListener.accept(position);
	}
}

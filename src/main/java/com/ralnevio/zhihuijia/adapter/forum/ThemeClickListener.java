/*
 * Passes its stored row position to the adapter's theme callback when clicked; does nothing while
 * that callback is null.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.View;

class ThemeClickListener implements View.OnClickListener {
	final ForumPostAdapter2 adapter;
	final int position;

	ThemeClickListener(ForumPostAdapter2 theAdapter, int thePosition) {
		this.adapter = theAdapter;
		this.position = thePosition;
	}

	@Override
	public void onClick(View view) {
		if (adapter.themeListener != null)
			adapter.themeListener.accept(position);
	}
}

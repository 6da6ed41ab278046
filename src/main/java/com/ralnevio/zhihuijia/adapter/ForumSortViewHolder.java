/*
 * Holds the title and image widgets of one ForumSortListAdapter row, stored as that row's tag.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ForumSortViewHolder {

	final ForumSortListAdapter adapter;
	TextView titleText;
	ImageView image;

	ForumSortViewHolder(ForumSortListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}

/*
 * Keeps the icon, title and grid views of one SortListAdapter row, plus a reference to that
 * adapter.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

class SortGridHolder {
	ImageView iconView;
	TextView titleView;
	GridView gridView;
	final SortListAdapter outerAdapter;

	SortGridHolder(SortListAdapter outerAdapter) {
		this.outerAdapter = outerAdapter;
	}
}

/*
 * Holds the ImageView of one recycled image row for ProdGraphicAdapter.
 */
package com.ralnevio.zhihuijia.activity;

import android.widget.ImageView;

class ProdGraphicViewHolder {
	final ProdGraphicAdapter adapter;
	ImageView imageView;

	ProdGraphicViewHolder(ProdGraphicAdapter adapter) {
		this.adapter = adapter;
	}

}

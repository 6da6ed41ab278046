/*
 * Holds the photo, name, number, price, time and three icon views of one list row.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CartItemHolder2 {
	ImageView photoView;
	TextView nameView;
	TextView numberView;
	TextView priceView;
	TextView timeView;
	ImageView headIcon;
	ImageView levelIcon;
	ImageView metroIcon;
}

/*
 * Keeps the shop name, check icon and check area views of one cart group row for reuse through the
 * view tag.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CartGroupHolder {
	TextView shopNameView;
	ImageView checkIcon;
	RelativeLayout checkLayout;
}

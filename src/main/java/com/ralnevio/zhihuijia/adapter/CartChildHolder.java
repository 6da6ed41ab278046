package com.ralnevio.zhihuijia.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Keeps the looked-up views of one cart item row so getChildView can reuse them through the view
 * tag.
 */
class CartChildHolder {
	TextView titleView;
	TextView priceView;
	TextView attrView;
	TextView numberView;
	ImageView iconView;
	ImageView checkIcon;
	RelativeLayout checkLayout;
}

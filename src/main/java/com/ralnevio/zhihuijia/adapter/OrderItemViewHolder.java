/*
 * Plain holder for the views of one order goods row, filled field by field in
 * OrderListAdapter.bindView; the fields are package-private, so only classes in this package set
 * them.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 订单商品item的控件集
 *
 */
public class OrderItemViewHolder {
	ImageView headImageView;
	TextView titleView;
	TextView unitNumberView;
	TextView priceView;
	TextView numberView;
	TextView commentFlagView;
	TextView buyTypeView;
	TextView groupBuyTypeView;
}

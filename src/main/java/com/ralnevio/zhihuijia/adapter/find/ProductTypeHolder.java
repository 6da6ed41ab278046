/*
 * Caches a category row's container, head icon, name text and arrow icon for reuse.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 商品分类 - 条目 ViewHolder
 */
class ProductTypeHolder {
	RelativeLayout parentLayout;
	ImageView headIcon;
	TextView nameText;
	ImageView arrowIcon;
}

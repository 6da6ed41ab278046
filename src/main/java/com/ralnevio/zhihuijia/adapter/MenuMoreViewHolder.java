package com.ralnevio.zhihuijia.adapter;

import android.widget.ImageView;

/**
 * 
 * ViewHolder
 */

class MenuMoreViewHolder {

	/** 图标 */
	ImageView icon;

	/** 首次出现标志 */
	ImageView flagIcon;

}

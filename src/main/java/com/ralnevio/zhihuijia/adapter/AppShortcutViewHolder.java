package com.ralnevio.zhihuijia.adapter;

import android.widget.ImageView;

/**
 * 首页平台模块---ViewHolder
 */
class AppShortcutViewHolder {
	/** 图标 */
	ImageView icon;

	/** 首次出现标志 */
	ImageView flagIcon;
}

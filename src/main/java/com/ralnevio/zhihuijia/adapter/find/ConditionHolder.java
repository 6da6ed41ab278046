/*
 * Keeps the title and icon views of one option row for reuse.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 筛选条件 - 条目 ViewHolder
 */
class ConditionHolder {
	TextView titleView;
	ImageView iconView;
}

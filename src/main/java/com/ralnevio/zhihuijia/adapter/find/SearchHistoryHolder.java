/*
 * Caches the keyword text view of one search history row.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.widget.TextView;

/**
 * 搜索列表ViewHolder - 历史记录
 */
class SearchHistoryHolder {
	TextView textView;
}

/*
 * Caches the keyword text view of one hot-search row for reuse.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.widget.TextView;

class HotSearchHolder{
	TextView keywordText;
}

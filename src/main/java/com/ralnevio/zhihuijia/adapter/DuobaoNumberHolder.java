/*
 * Keeps the number TextView of one row for reuse through the view tag.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.TextView;

class DuobaoNumberHolder {
	TextView numberView;
}

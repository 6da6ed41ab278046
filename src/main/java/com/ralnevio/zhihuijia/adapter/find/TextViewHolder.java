/*
 * Holds a single text view reference for one list row.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.widget.TextView;

class TextViewHolder {
	TextView textView;
}

/*
 * Holds references to the views of one review row, from the reviewer name and rating to the
 * picture strip and divider.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 菜单点评
 */
class ListItemHolder {
	TextView nameText;
	RatingBar ratingBar;
	TextView countText;
	TextView timeText;
	ImageView levelImage;
	ImageView avatarImage;
	TextView contentText;
	LinearLayout pictureLayout;
	View divider;
}

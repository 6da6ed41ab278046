/*
 * Caches the single image view of one comment picture cell.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.widget.ImageView;

/**
 * 评论图片 - ViewHolder
 */
class ImageHolder {
	ImageView imageView;
}
